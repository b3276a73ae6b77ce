/*
 * Runs on the UI thread after VoiceSendCallback.onError posts it, and passes the SDK's error code
 * and message unchanged to the caller's onSendError.
 */
package com.alralix.hjms.chat;

class VoiceSendErrorTask implements Runnable {

    final VoiceSendCallback voiceSendCallback;
    final int code;
    final String error;

    VoiceSendErrorTask(VoiceSendCallback voiceSendCallback, int code, String error) {
        this.voiceSendCallback = voiceSendCallback;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        voiceSendCallback.callback.onSendError(code, error);
    }
}
