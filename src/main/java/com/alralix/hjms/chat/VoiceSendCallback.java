/*
 * Receives the SDK's status events for one voice message, sent by ChatProxy.sendVoiceMessage, and
 * reposts each to the sending activity's UI thread. Success, error and progress each have their
 * own Runnable, which calls the caller's SendCallback there.
 */
package com.alralix.hjms.chat;

import android.app.Activity;

import com.hyphenate.EMCallBack;

class VoiceSendCallback implements EMCallBack {

    final ChatProxy proxy;
    final Activity activity;
    final ChatProxy.SendCallback callback;

    VoiceSendCallback(ChatProxy proxy, Activity activity, ChatProxy.SendCallback callback) {
        this.proxy = proxy;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        //成功发送指定在UI线程执行
        activity.runOnUiThread(new VoiceSendSuccessTask(this));
    }

    @Override
    public void onError(int code, String error) {
        //发送失败
        activity.runOnUiThread(new VoiceSendErrorTask(this, code, error));
    }

    @Override
    public void onProgress(int progress, String status) {
        //发送进度变化回调
        activity.runOnUiThread(new VoiceSendProgressTask(this, progress, status));
    }
}
