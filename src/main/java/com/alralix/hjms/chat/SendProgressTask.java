/*
 * Posted by SendMessageCallback.onProgress. The fields code and error carry the progress value and
 * status text, which are passed unchanged to onSendProgress on the UI thread.
 */
package com.alralix.hjms.chat;

class SendProgressTask implements Runnable {

    final SendMessageCallback sendMessageCallback;
    final int code;
    final String error;

    SendProgressTask(SendMessageCallback sendMessageCallback, int code, String error) {
        this.sendMessageCallback = sendMessageCallback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        sendMessageCallback.callback.onSendProgress(code, error);
    }
}
