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
        if (this.fragment.totalListHeight + this.fragment.height + this.fragment.parentHeight + this.fragment.groupHeight < this.fragment.visibleHeight) {
            return false;
        }
        switch (motionEvent.getAction()) {
            // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. touchDownX holds the reference Y
            // of the gesture, not an X value.
            case MotionEvent.ACTION_DOWN:
                this.fragment.touchDownX = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                this.fragment.touchDownY = motionEvent.getY();
                // Direction changed mid-gesture: measure from the last turning point
                if (this.fragment.touchDownY < this.fragment.touchDownX && this.fragment.touchDownY > this.fragment.touchLastY
                        || this.fragment.touchDownY > this.fragment.touchDownX && this.fragment.touchDownY < this.fragment.touchLastY) {
                    this.fragment.touchDownX = this.fragment.touchLastY;
                }
                // Finger down by more than touchSlop sets 0 (show) and up by more sets 1 (hide).
                // Inside the slop, touchState keeps its old value. Example: reference 500, now
                // 480, slop 8 gives 1.
                if (this.fragment.touchDownY - this.fragment.touchDownX <= this.fragment.touchSlop) {
                    if (this.fragment.touchDownX - this.fragment.touchDownY > this.fragment.touchSlop) {
                        this.fragment.touchState = 1;
                    }
                } else {
                    this.fragment.touchState = 0;
                }
                if (this.fragment.touchState == 1) {
                    // loaded flips only when onPositionChanged runs, so repeated moves in one
                    // direction call it once.
                    if (this.fragment.loaded) {
                        ((CustomerFragment) this.fragment.mainActivity.getFragments().get(2)).getGroupSelectListener().onPositionChanged(1);
                        this.fragment.loaded = !this.fragment.loaded;
                    }
                } else if (this.fragment.touchState == 0) {
                    if (!this.fragment.loaded) {
                        ((CustomerFragment) this.fragment.mainActivity.getFragments().get(2)).getGroupSelectListener().onPositionChanged(0);
                        this.fragment.loaded = !this.fragment.loaded;
                    }
                }

                // The turning-point check on the next move compares against this.
                this.fragment.touchLastY = motionEvent.getY();
                break;
            default:
                break;
        }
        return false;

    }
}
