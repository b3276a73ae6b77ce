/*
 * Builds the swipe menu for message rows with exactly one item. That item sits at index 0, the
 * index that MessageMenuItemListener handles as delete. Its width is 100 dp passed through dpToPx,
 * and it uses a custom layout.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuItem;

class MessageSwipeMenuCreator implements SwipeMenuCreator {

	final MessageHistoryActivity activity;

	MessageSwipeMenuCreator(MessageHistoryActivity activity) {
		this.activity = activity;
	}

	// create "delete" item
	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.context);
		// set item background
		deleteItem.setBackground(
                R.color.tv_red_shu);
		// set item width
		deleteItem.setWidth(activity.dpToPx(100));
		deleteItem.setLayout(R.layout.swipemenuitem_deleteitem_style);
		// add to menu
		menu.addMenuItem(deleteItem);

	}
}
