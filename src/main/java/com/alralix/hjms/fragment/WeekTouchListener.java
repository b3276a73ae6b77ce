/*
 * Sends every touch on the view to the fragment's gestureDetector and returns true, so the view
 * consumes all events, including those the detector does not act on.
 */
package com.alralix.hjms.fragment;

import android.view.MotionEvent;
import android.view.View;

class WeekTouchListener implements View.OnTouchListener {
    final WeekWorkFragment fragment;

    WeekTouchListener(WeekWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
