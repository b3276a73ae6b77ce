/*
 * Adapter observer for the horizontal list. A change sets dataChanged while holding the list's
 * lock, and an invalidation resets the list; in both cases the list then redraws and requests a
 * new layout.
 */
package com.samsung.android.sdk.pen.engine;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
    final SpenHorizontalListView listView;

    ListDataObserver(SpenHorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized(this.listView) {
            this.listView.dataChanged = true;
        }

        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
