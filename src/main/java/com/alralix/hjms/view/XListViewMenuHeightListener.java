/*
 * Stores the swipe-menu list's measured header content height on the first global layout pass,
 * then unregisters itself so it runs only once.
 */
package com.alralix.hjms.view;

import android.view.ViewTreeObserver;

/**
 * 为确定HEADER的高度
 */
class XListViewMenuHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListViewAndSwipeMenu menuListView;

    XListViewMenuHeightListener(XListViewAndSwipeMenu menuListView) {
        this.menuListView = menuListView;
    }

    @Override
    public void onGlobalLayout() {
        menuListView.headerHeight = menuListView.headerViewContent.getHeight();
        menuListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
