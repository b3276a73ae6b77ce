/*
 * Hides the given SpenTextBox by calling setTextBoxShown(false) each time it runs.
 */
package com.samsung.android.sdk.pen.engine;

class HideTextBoxRunnable implements Runnable {
    final SpenTextBox textBox;

    HideTextBoxRunnable(SpenTextBox box) {
        this.textBox = box;
    }

    @Override
    public void run() {
        this.textBox.setTextBoxShown(false);
    }
}
