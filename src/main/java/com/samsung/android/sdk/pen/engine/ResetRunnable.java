/*
 * Runnable that closes the view's current control first and then clears its selection by passing a
 * null object and true to updateSelection.
 */
package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.document.SpenObjectBase;

class ResetRunnable implements Runnable {
    final SpenInView view;

    ResetRunnable(SpenInView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.closeControl();
        this.view.updateSelection((SpenObjectBase) null, true);
    }
}
