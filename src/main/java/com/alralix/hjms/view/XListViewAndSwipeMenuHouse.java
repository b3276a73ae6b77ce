package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-to-refresh list of buildings. Under the refresh header it carries the house panel
 * (XListViewHouse: building count, city grid, no-result notice), in the same header row, so the
 * first building sits at position 1. doPullRefresh opens the header and refreshes from code.
 */
public class XListViewAndSwipeMenuHouse extends XListView {

    private XListViewHouse xListviewHouse;
    /** the house panel; its place on the screen tells whether the list shows its top */
    View anchorView;
    /** the list's top on the screen, in pixels */
    int houseListHeight;

    public XListViewAndSwipeMenuHouse(Context context) {
        super(context);
        init(context);
    }

    public XListViewAndSwipeMenuHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListViewAndSwipeMenuHouse(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        xListviewHouse = new XListViewHouse(context);
        headerView.addView(xListviewHouse);
        anchorView = xListviewHouse;
        useListeners(new HouseListHeightListener(this), new HouseListClickListener(this));
    }

    public XListViewHouse getxListviewHouse() {
        return xListviewHouse;
    }

    /** after delayMillis, opens the refresh header and calls the listener's onRefresh */
    public void doPullRefresh(long delayMillis) {
        postDelayed(new HouseListScrollTask(this), delayMillis);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int[] location = new int[2];
        getLocationOnScreen(location);
        houseListHeight = location[1];
    }

    public interface HouseListListener extends XListViewListener {
    }

    public interface XListViewAndSwipeMenuHouseListListener extends HouseListListener {
    }
}
