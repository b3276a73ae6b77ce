package com.alralix.hjms.chat;

/**
 * Carries the SDK progress value and message unchanged to the UI thread.
 */
class ProgressRunnable implements Runnable {
    final ActivityCallback parent;
    final int progress;
    final String message;

    ProgressRunnable(ActivityCallback activityCallback, int i, String s) {
        this.parent = activityCallback;
        this.progress = i;
        this.message = s;
    }

    @Override
    public void run() {
        this.parent.callback.onSendProgress(this.progress, this.message);
    }
}
