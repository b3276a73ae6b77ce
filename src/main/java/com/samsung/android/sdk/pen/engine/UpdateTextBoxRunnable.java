/*
 * Calls updateTextBox on the given SpenTextBox each time it runs.
 */
package com.samsung.android.sdk.pen.engine;

class UpdateTextBoxRunnable implements Runnable {
    final SpenTextBox textBox;

    UpdateTextBoxRunnable(SpenTextBox box) {
        this.textBox = box;
    }

    @Override
    public void run() {
        this.textBox.updateTextBox();
    }
}
