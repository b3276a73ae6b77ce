/*
 * Copies the house list header content's measured height into headerHeight on the first global
 * layout pass, once the view has been measured, then unregisters itself.
 */
package com.alralix.hjms.view;

import android.view.ViewTreeObserver;

class HouseListHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListViewAndSwipeMenuHouse houseListView;

    HouseListHeightListener(XListViewAndSwipeMenuHouse houseListView) {
        this.houseListView = houseListView;
    }

    @Override
    public void onGlobalLayout() {
        houseListView.headerHeight = houseListView.headerViewContent.getHeight();
        /**为了防止重复调用*/
        // noinspection deprecation
        houseListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
