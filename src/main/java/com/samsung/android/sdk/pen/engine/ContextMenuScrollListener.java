/*
 * Tracks horizontal scrolling of a context menu's list. It flags that the user scrolled unless
 * scrolling is being ignored, and redraws the left or right edge indicator.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;

class ContextMenuScrollListener implements SpenHorizontalListView.HorizontalScrollListener {
    final SpenContextMenu contextMenu;

    ContextMenuScrollListener(SpenContextMenu spenContextMenu) {
        this.contextMenu = spenContextMenu;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!this.contextMenu.ignoreScroll) {
            this.contextMenu.scrolled = true;
        }
        // An indicator is redrawn only when it exists and the list can still scroll that way.
        if (this.contextMenu.leftIndicator != null && this.contextMenu.listView.canScrollLeft()) {
            this.contextMenu.leftIndicator.invalidate();
        }
        if (this.contextMenu.rightIndicator != null && this.contextMenu.listView.canScrollRight()) {
            this.contextMenu.rightIndicator.invalidate();
        }
    }
}
