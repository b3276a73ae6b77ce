/*
 * Posted by ImageSendCallback.onProgress. The fields code and error carry the progress value and
 * status text, which are passed unchanged to onSendProgress on the UI thread.
 */
package com.alralix.hjms.chat;

class ImageSendProgressTask implements Runnable {

    final ImageSendCallback imageSendCallback;
    final int code;
    final String error;

    ImageSendProgressTask(ImageSendCallback imageSendCallback, int code, String error) {
        this.imageSendCallback = imageSendCallback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        imageSendCallback.callback.onSendProgress(code, error);
    }
}
