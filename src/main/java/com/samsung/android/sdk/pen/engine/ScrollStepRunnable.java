/*
 * Performs one scroll step on the menu's handler thread. The position is the start value minus the
 * menu's shared step counter times the step size, and the counter goes up by one on each run.
 */
package com.samsung.android.sdk.pen.engine;

class ScrollStepRunnable implements Runnable {
    private final float startPosition;
    private final float stepSize;
    final ScrollTimerTask task;

    ScrollStepRunnable(ScrollTimerTask task, float startPosition, float stepSize) {
        this.task = task;
        this.startPosition = startPosition;
        this.stepSize = stepSize;
    }

    // Moves one step per tick and stops the timer once the position reaches zero.
    @Override
    public void run() {
        // For example, with start 300 and step 40, steps 0 to 7 give 300, 260, and so on down to
        // 20, and step 8 gives -20, which is clamped to 0. Fractional positions are truncated by
        // the int cast.
        float position = startPosition - task.menu.mScrollStep * stepSize;
        task.menu.mScrollStep++;
        if (position > 0.0F) {
            task.menu.mScroller.setScrollPosition((int) position);
        } else {
            task.menu.mScroller.setScrollPosition(0);
            if (task.menu.mScrollTimer != null) {
                task.menu.mScrollTimer.cancel();
                task.menu.mScrollTimer = null;
            }
        }

    }
}
