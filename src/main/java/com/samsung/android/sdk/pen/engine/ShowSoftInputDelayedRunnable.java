/*
 * When run, asks the InputMethodManager to show the soft keyboard for the text box's inputView,
 * with flags 0, so no special show mode is requested.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.inputmethod.InputMethodManager;

class ShowSoftInputDelayedRunnable implements Runnable {
    final SpenTextBox textBox;

    ShowSoftInputDelayedRunnable(SpenTextBox box) {
        this.textBox = box;
    }

    @Override
    public void run() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so the cast to
        // InputMethodManager holds.
        InputMethodManager inputMethodManager = (InputMethodManager) this.textBox.getContext().getSystemService("input_method");
        inputMethodManager.showSoftInput(this.textBox.inputView, 0);
    }
}
