/*
 * Closes SearchBuildingResultActivity as soon as a touch goes down on the view it is set on.
 */
package com.alralix.hjms.activity;

import android.view.MotionEvent;
import android.view.View;

class FinishOnTouchListener implements View.OnTouchListener {
    final SearchBuildingResultActivity activity;

    FinishOnTouchListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.finish();
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
