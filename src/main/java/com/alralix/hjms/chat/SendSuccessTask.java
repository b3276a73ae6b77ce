/*
 * Posted to the UI thread by SendMessageCallback.onSuccess, where it calls the caller's
 * onSendSuccess for a text message.
 */
package com.alralix.hjms.chat;

class SendSuccessTask implements Runnable {
    final SendMessageCallback sendMessageCallback;

    SendSuccessTask(SendMessageCallback sendMessageCallback) {
        this.sendMessageCallback = sendMessageCallback;
    }

    @Override
    public void run() {
        sendMessageCallback.callback.onSendSuccess();
    }
}
