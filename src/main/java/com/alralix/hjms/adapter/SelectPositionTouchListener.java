/*
 * Records which CompletionPhoneAdapter row was last touched, so PhoneTextWatcher writes edits into
 * that row's item.
 */
package com.alralix.hjms.adapter;

import android.view.MotionEvent;
import android.view.View;

class SelectPositionTouchListener implements View.OnTouchListener {

    final CompletionPhoneAdapter owner;
    final int index;

    SelectPositionTouchListener(CompletionPhoneAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release of the touch updates selected; down and move events are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.selected = index;
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally, for
        // example by taking focus.
        return false;
    }
}
