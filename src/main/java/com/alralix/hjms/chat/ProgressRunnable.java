/*
 * Posted by ActivityCallback.onProgress; on the UI thread it passes the saved progress value and
 * message to the send callback's onSendProgress.
 */
package com.alralix.hjms.chat;

class ProgressRunnable implements Runnable {
    final ActivityCallback parent;
    final int progress;
    final String message;

    ProgressRunnable(ActivityCallback activityCallback, int progress, String message) {
        this.parent = activityCallback;
        this.progress = progress;
        this.message = message;
    }

    @Override
    public void run() {
        this.parent.callback.onSendProgress(this.progress, this.message);
    }
}
