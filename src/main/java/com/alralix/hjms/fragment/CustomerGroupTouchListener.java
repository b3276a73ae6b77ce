package com.alralix.hjms.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows or hides the header of the fragment at index 2 of the main activity's fragment list, based
 * on vertical drag direction. It returns false, so the list still gets every touch.
 */
class CustomerGroupTouchListener implements View.OnTouchListener {

    final CustomerGroupFragment fragment;

    CustomerGroupTouchListener(CustomerGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only track the scroll direction once the content fills the visible area
        if (this.fragment.itemsHeight + this.fragment.height + this.fragment.headerHeight + this.fragment.footerHeight < this.fragment.visibleHeight) {
            return false;
        }
        switch (motionEvent.getAction()) {
            // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. lastX holds the reference Y
            // of the gesture, not an X value.
            case 0:
                this.fragment.lastX = motionEvent.getY();
                break;
            case 1:
                break;
            case 2:
                this.fragment.lastY = motionEvent.getY();
                // Direction changed mid-gesture: measure from the last turning point
                if (this.fragment.lastY < this.fragment.lastX && this.fragment.lastY > this.fragment.scrollDistance
                        || this.fragment.lastY > this.fragment.lastX && this.fragment.lastY < this.fragment.scrollDistance) {
                    this.fragment.lastX = this.fragment.scrollDistance;
                }
                // Finger down by more than touchSlop sets 0 (show) and up by more sets 1 (hide).
                // Inside the slop, scrollOffset keeps its old value. Example: reference 500, now
                // 480, slop 8 gives 1.
                if (this.fragment.lastY - this.fragment.lastX <= this.fragment.touchSlop) {
                    if (this.fragment.lastX - this.fragment.lastY > this.fragment.touchSlop) {
                        this.fragment.scrollOffset = 1;
                    }
                } else {
                    this.fragment.scrollOffset = 0;
                }
                if (this.fragment.scrollOffset == 1) {
                    // isHeaderShown flips only when scrollHeader runs, so repeated moves in one
                    // direction call it once.
                    if (this.fragment.isHeaderShown) {
                        ((CustomerFragment) this.fragment.mainActivity.getFragmentList().get(2)).getHeaderController().scrollHeader(1);
                        this.fragment.isHeaderShown = !this.fragment.isHeaderShown;
                    }
                } else if (this.fragment.scrollOffset == 0) {
                    if (!this.fragment.isHeaderShown) {
                        ((CustomerFragment) this.fragment.mainActivity.getFragmentList().get(2)).getHeaderController().scrollHeader(0);
                        this.fragment.isHeaderShown = !this.fragment.isHeaderShown;
                    }
                }

                // The turning-point check on the next move compares against this.
                this.fragment.scrollDistance = motionEvent.getY();
                break;
            default:
                break;
        }
        return false;

    }
}
