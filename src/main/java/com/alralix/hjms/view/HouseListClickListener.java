/*
 * Click listener that asks the house list view to start loading more items.
 */
package com.alralix.hjms.view;

import android.view.View;

class HouseListClickListener implements View.OnClickListener {
    final XListViewAndSwipeMenuHouse houseListView;

    HouseListClickListener(XListViewAndSwipeMenuHouse houseListView) {
        this.houseListView = houseListView;
    }

    @Override
    public void onClick(View v) {
        houseListView.startLoadMore();
    }
}
