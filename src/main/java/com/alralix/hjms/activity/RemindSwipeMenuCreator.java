/*
 * Builds the swipe menu for each remind row with one delete item. The item is 100 dp wide after
 * conversion to pixels and is styled by a color resource and a layout resource.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuItem;

class RemindSwipeMenuCreator implements SwipeMenuCreator {
    final RemindActivity activity;

    RemindSwipeMenuCreator(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.context);
        deleteItem.setBackground(R.color.tv_red_shu);
        deleteItem.setWidth(activity.dpToPx(100));
        deleteItem.setLayout(R.layout.swipemenuitem_deleteitem_style);
        // As the only item, it is index 0 in RemindDeleteMenuListener.
        menu.addMenuItem(deleteItem);
    }
}
