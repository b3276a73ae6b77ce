/*
 * Posted by ActivityCallback.onSuccess; on the UI thread it calls the send callback's
 * onSendSuccess.
 */
package com.alralix.hjms.chat;

class SuccessRunnable implements Runnable {
    final ActivityCallback parent;

    SuccessRunnable(ActivityCallback activityCallback) {
        this.parent = activityCallback;
    }

    @Override
    public void run() {
        this.parent.callback.onSendSuccess();
    }
}
