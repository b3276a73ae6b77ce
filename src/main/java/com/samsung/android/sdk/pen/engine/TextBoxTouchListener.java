/*
 * On a finger or pen press in the text box it closes popups and clears the selection, consuming
 * only that press.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

class TextBoxTouchListener implements View.OnTouchListener {
    final SpenTextBox textBox;

    TextBoxTouchListener(SpenTextBox textBox) {
        this.textBox = textBox;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every action other than down returns false, so moves and releases are left to other
        // handlers.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        this.textBox.dismissPopups();
        this.textBox.resetSelection();
        return true;
    }
}
