/*
 * Posted to the UI thread by VoiceSendCallback.onSuccess, where it calls the caller's
 * onSendSuccess for a voice message.
 */
package com.alralix.hjms.chat;

class VoiceSendSuccessTask implements Runnable {

    final VoiceSendCallback voiceSendCallback;

    VoiceSendSuccessTask(VoiceSendCallback voiceSendCallback) {
        this.voiceSendCallback = voiceSendCallback;
    }

    @Override
    public void run() {
        voiceSendCallback.callback.onSendSuccess();
    }
}
