/*
 * Timer task that, each time it fires, posts a ScrollStepRunnable with the same start value and
 * step to the menu's handler. The scroll updates therefore run on the handler's thread.
 */
package com.samsung.android.sdk.pen.engine;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    private final float startValue;
    private final float step;
    final SpenContextMenu menu;

    ScrollTimerTask(SpenContextMenu menu, float startValue, float step) {
        this.menu = menu;
        this.startValue = startValue;
        this.step = step;
    }

    @Override
    public void run() {
        menu.mHandler.post(new ScrollStepRunnable(this, startValue, step));
    }
}
