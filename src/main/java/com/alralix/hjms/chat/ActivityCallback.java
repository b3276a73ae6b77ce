/*
 * Wraps a chat SDK send callback so that each success, error and progress event is re-posted to
 * the given Activity's UI thread. There a small Runnable reads this object's callback field and
 * calls the matching ChatProxy.SendCallback method.
 */
package com.alralix.hjms.chat;

import android.app.Activity;

import com.hyphenate.EMCallBack;

class ActivityCallback implements EMCallBack {
    final ChatProxy owner;
    final Activity activity;
    final ChatProxy.SendCallback callback;

    ActivityCallback(ChatProxy chatProxy, Activity act, ChatProxy.SendCallback cb) {
        this.owner = chatProxy;
        this.activity = act;
        this.callback = cb;
    }

    @Override
    public void onSuccess() {
        this.activity.runOnUiThread(new SuccessRunnable(this));
    }

    @Override
    public void onError(int errorCode, String msg) {
        this.activity.runOnUiThread(new ErrorRunnable(this, errorCode, msg));
    }

    @Override
    public void onProgress(int progress, String message) {
        this.activity.runOnUiThread(new ProgressRunnable(this, progress, message));
    }
}
