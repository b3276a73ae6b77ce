/*
 * Turns gesture detector callbacks into scrolling of the horizontal list. Down and fling go to the
 * list's own handlers, and their results are returned. Long press is ignored and single tap is
 * consumed. A scroll updates the list's position while holding its lock, then requests a layout
 * and forwards the event to scrollListener.
 */
package com.samsung.android.sdk.pen.engine;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SpenHorizontalListView listView;

    ListGestureListener(SpenHorizontalListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return this.listView.handleDown(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // While holding the lock, every child loses its pressed state and nextX moves by the
        // distance truncated to int, so 100 with 12.7 becomes 112. At 0 or below, or at maxX or
        // above, the matching edge is flagged and its edge effect is pulled by 0.3.
        synchronized(this.listView) {
            Log.d("SpenHorizontalListView", "onScroll distanceX =" + distanceX + ",mNextX = " + this.listView.nextX);
            this.listView.scrolling = true;
            int childCount = this.listView.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                this.listView.getChildAt(i).setPressed(false);
            }

            this.listView.nextX += (int) distanceX;
            if (this.listView.nextX <= 0) {
                this.listView.atStart = true;
                if (this.listView.leftEdge != null) {
                    this.listView.leftEdge.onPull(0.3F);
                }
            }

            if (this.listView.nextX >= this.listView.maxX) {
                this.listView.atStart = false;
                if (this.listView.rightEdge != null) {
                    this.listView.rightEdge.onPull(0.3F);
                }
            }
        }

        // The layout request and the listener call run outside the lock, and returning true
        // consumes the scroll.
        this.listView.requestLayout();
        if (this.listView.scrollListener != null) {
            this.listView.scrollListener.onScroll(e1, e2, distanceX, distanceY);
        }

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }
}
