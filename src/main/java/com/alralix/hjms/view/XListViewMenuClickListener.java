/*
 * Click listener that asks the swipe-menu list view to start loading more items.
 */
package com.alralix.hjms.view;

import android.view.View;

class XListViewMenuClickListener implements View.OnClickListener {
    final XListViewAndSwipeMenu menuListView;

    XListViewMenuClickListener(XListViewAndSwipeMenu menuListView) {
        this.menuListView = menuListView;
    }

    @Override
    public void onClick(View v) {
        menuListView.startLoadMore();
    }
}
