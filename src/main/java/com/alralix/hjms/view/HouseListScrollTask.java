/*
 * Runnable that puts a house list into refreshing by code. It opens the header to full height,
 * sets pullRefreshing, moves the header through the normal and refreshing states, calls the
 * listener's onRefresh when one is set, then resets the header height. If the anchor view's
 * on-screen top is at or below houseListHeight, it also scrolls the list back to the first row.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.util.LogUtil;

class HouseListScrollTask implements Runnable {

    final XListViewAndSwipeMenuHouse houseListView;
    HouseListScrollTask(XListViewAndSwipeMenuHouse houseListView) {
        this.houseListView = houseListView;
    }

    @Override
    public void run() {
        houseListView.headerView.setVisiableHeight(houseListView.headerHeight);
        houseListView.pullRefreshing = true;
        houseListView.headerView.setState(XListViewHeader.STATE_NORMAL, 0);
        houseListView.headerView.setState(XListViewHeader.STATE_REFRESHING, 1.0f* houseListView.headerView.getVisiableHeight() / houseListView.headerHeight);
        if (houseListView.listViewListener != null) {
            houseListView.listViewListener.onRefresh();
        }
        houseListView.resetHeaderHeight();
        int[] location = new int[2];

        houseListView.anchorView.getLocationOnScreen(location);
        if(location[1] +0.5 >=houseListView. houseListHeight ){
            LogUtil.debug("prf",
                    "location ：" + location[1]+ "   xListviewHouseHeight = " + houseListView. houseListHeight);
            houseListView.setSelection(0);
        }

    }
}
