/*
 * Runnable that calls the menu's handleTimeout; DelayedHideTask posts it through the menu's
 * handler.
 */
package com.samsung.android.sdk.pen.engine;

class DelayedHideRunnable implements Runnable {
    final DelayedHideTask task;

    DelayedHideRunnable(DelayedHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.menu.handleTimeout();
    }
}
