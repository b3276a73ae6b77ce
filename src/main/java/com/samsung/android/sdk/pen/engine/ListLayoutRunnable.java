/*
 * Runnable whose only action is to request a new layout of the horizontal list view.
 */
package com.samsung.android.sdk.pen.engine;

class ListLayoutRunnable implements Runnable {
    final SpenHorizontalListView listView;

    ListLayoutRunnable(SpenHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
