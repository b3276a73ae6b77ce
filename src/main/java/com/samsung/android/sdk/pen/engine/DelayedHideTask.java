/*
 * Timer task that, when fired on the timer thread, posts a DelayedHideRunnable to the menu's
 * handler so the timeout runs there.
 */
package com.samsung.android.sdk.pen.engine;

import java.util.TimerTask;

class DelayedHideTask extends TimerTask {
    final SpenContextMenu menu;

    DelayedHideTask(SpenContextMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.mHandler.post(new DelayedHideRunnable(this));
    }
}
