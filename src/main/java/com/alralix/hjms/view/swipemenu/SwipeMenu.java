/*
 * Holds the items a creator adds for one row, along with that row's adapter view type, so that a
 * creator can give different row types different items. SwipeMenuLayout builds one item view for
 * each entry of this list, in list order.
 */
package com.alralix.hjms.view.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that a swipe opens on one row, in order from left to right.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();
    /**
     * Set by SwipeMenuAdapter from the wrapped adapter's getItemViewType before the creator is
     * asked to fill the menu.
     */
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
