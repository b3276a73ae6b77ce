/*
 * Click listener that asks the pull-down list view to start loading more items.
 */
package com.alralix.hjms.view;

import android.view.View;

class PullDownClickListener implements View.OnClickListener {
    final XListViewPullDown pullDownListView;

    PullDownClickListener(XListViewPullDown pullDownListView) {
        this.pullDownListView = pullDownListView;
    }

    @Override
    public void onClick(View v) {
        pullDownListView.startLoadMore();
    }
}
