/*
 * Posted to the UI thread by ActivityCallback.onError; when run it passes the saved SDK error code
 * and message to the send callback's onSendError.
 */
package com.alralix.hjms.chat;

class ErrorRunnable implements Runnable {
    final ActivityCallback parent;
    final int code;
    final String message;

    ErrorRunnable(ActivityCallback activityCallback, int code, String message) {
        this.parent = activityCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        this.parent.callback.onSendError(this.code, this.message);
    }
}
