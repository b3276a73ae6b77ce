/*
 * Posted to the UI thread by ImageSendCallback.onSuccess, where it calls the caller's
 * onSendSuccess.
 */
package com.alralix.hjms.chat;

class ImageSendSuccessTask implements Runnable {

    final ImageSendCallback imageSendCallback;

    ImageSendSuccessTask(ImageSendCallback imageSendCallback) {
        this.imageSendCallback = imageSendCallback;
    }

    @Override
    public void run() {
        imageSendCallback.callback.onSendSuccess();
    }
}
