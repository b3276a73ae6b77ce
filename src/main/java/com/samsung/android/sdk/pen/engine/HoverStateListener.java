/*
 * While the static hoverEnabled flag is set, it saves the text box's hover state when a hover
 * enters and puts that saved value back when the hover exits.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class HoverStateListener implements View.OnHoverListener {
    final SpenTextBox textBox;

    HoverStateListener(SpenTextBox box) {
        this.textBox = box;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        if (SpenTextBox.hoverEnabled) {
            // 9: ACTION_HOVER_ENTER saves the state, 10: ACTION_HOVER_EXIT restores it
            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                this.textBox.savedHoverState = this.textBox.getHoverState();
            } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                this.textBox.setHoverState(this.textBox.savedHoverState);
            }
        }

        // Returning false leaves the hover event unconsumed, so other handling of the event still
        // happens.
        return false;
    }
}
