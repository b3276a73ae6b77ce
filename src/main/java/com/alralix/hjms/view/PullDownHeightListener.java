/*
 * On the first global layout pass, copies the measured header content height into the pull-down
 * list, then removes itself so it runs once.
 */
package com.alralix.hjms.view;

import android.view.ViewTreeObserver;

class PullDownHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListViewPullDown pullDownListView;

    /**
     * 为确定HEADER的高度
     */
    PullDownHeightListener(XListViewPullDown pullDownListView) {
        this.pullDownListView = pullDownListView;
    }

    @Override
    public void onGlobalLayout() {
        pullDownListView.headerHeight = pullDownListView.headerViewContent.getHeight();
        pullDownListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
