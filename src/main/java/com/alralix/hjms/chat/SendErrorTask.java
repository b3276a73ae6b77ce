/*
 * Runs on the UI thread after SendMessageCallback.onError posts it, and passes the SDK's error
 * code and message unchanged to the caller's onSendError.
 */
package com.alralix.hjms.chat;

class SendErrorTask implements Runnable {

    final SendMessageCallback sendMessageCallback;
    final int code;
    final String error;

    SendErrorTask(SendMessageCallback sendMessageCallback, int code, String error) {
        this.sendMessageCallback = sendMessageCallback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        sendMessageCallback.callback.onSendError(code, error);
    }
}
