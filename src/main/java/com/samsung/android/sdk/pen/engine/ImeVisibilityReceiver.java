/*
 * Listens for a broadcast that reports the input method window as visible, and tells the text box
 * the keyboard is shown.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ImeVisibilityReceiver extends BroadcastReceiver {
    final SpenTextBox textBox;

    ImeVisibilityReceiver(SpenTextBox textBox) {
        this.textBox = textBox;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // It acts only when the extra is true and the text box has no imeCallback set; a missing
        // extra counts as false.
        if (intent.getBooleanExtra("AxT9IME.isVisibleWindow", false) && this.textBox.imeCallback == null) {
            this.textBox.onImeShown();
        }
    }
}
