/*
 * Runnable that turns touch back on for the view's control view when run, and does nothing if that
 * control view is null.
 */
package com.samsung.android.sdk.pen.engine;

class EnableTouchRunnable implements Runnable {
    final SpenInView view;

    EnableTouchRunnable(SpenInView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.controlView != null) {
            this.view.controlView.setTouchEnabled(true);
        }

    }
}
