/*
 * Posted by VoiceSendCallback.onProgress. The fields code and error carry the progress value and
 * status text, which are passed unchanged to onSendProgress on the UI thread.
 */
package com.alralix.hjms.chat;

class VoiceSendProgressTask implements Runnable {

    final VoiceSendCallback voiceSendCallback;
    final int code;
    final String error;

    VoiceSendProgressTask(VoiceSendCallback voiceSendCallback, int code, String error) {
        this.voiceSendCallback = voiceSendCallback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        voiceSendCallback.callback.onSendProgress(code, error);
    }
}
