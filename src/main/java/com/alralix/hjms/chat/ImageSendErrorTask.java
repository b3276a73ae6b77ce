/*
 * Runs on the UI thread after ImageSendCallback.onError posts it, and passes the SDK's error code
 * and message unchanged to the caller's onSendError.
 */
package com.alralix.hjms.chat;

class ImageSendErrorTask implements Runnable {

    final ImageSendCallback imageSendCallback;
    final int code;
    final String error;

    ImageSendErrorTask(ImageSendCallback imageSendCallback, int code, String error) {
        this.imageSendCallback = imageSendCallback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        imageSendCallback.callback.onSendError(code, error);
    }
}
