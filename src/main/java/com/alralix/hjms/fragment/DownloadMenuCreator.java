/*
 * Builds the single swipe action behind each downloads row: a delete item with an icon, a
 * localized title and white title text.
 */
package com.alralix.hjms.fragment;

import android.graphics.Color;

import com.alralix.hjms.R;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.swipemenu.SwipeMenu;
import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuItem;

class DownloadMenuCreator implements SwipeMenuCreator {
	DownloadMenuCreator(MyDownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu swipeMenu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				fragment.hostActivity.getApplicationContext());
		// This item is the only one added, so it sits at index 0, which is the index
		// DownloadMenuItemClickListener handles as delete.
		deleteItem.setBackground(R.color.tv_red_shu);
		// The width of 110 goes through dip2px with the host activity instead of being passed as a
		// raw value.
		deleteItem.setWidth(ToastUtil.dip2px(fragment.hostActivity, 110));
		deleteItem.setIcon(R.mipmap.test_swipemenu_ic_delete);
		deleteItem.setTitle(fragment.getResources().getString(R.string.house_delete));
		deleteItem.setTitleSize(12);
		deleteItem.setTitleColor(Color.rgb(255, 255, 255));
		swipeMenu.addMenuItem(deleteItem);
	}

	private final MyDownloadFragment fragment;
}
