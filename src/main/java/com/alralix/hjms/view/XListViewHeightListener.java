/*
 * Copies the XListView header content's measured height into headerHeight on the first layout
 * pass, then unregisters itself.
 */
package com.alralix.hjms.view;

import android.view.ViewTreeObserver;

class XListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    XListViewHeightListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerViewContent.getHeight();
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
