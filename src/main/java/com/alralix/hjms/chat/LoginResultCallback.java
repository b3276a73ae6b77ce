/*
 * Handles the SDK's login result for ChatProxy.login. On success it clears the proxy's
 * loginInProgress flag, registers a connection listener and loads groups and conversations, then
 * posts LoginSuccessTask, so these are in place when onLoginSuccess runs. Errors go through
 * LoginErrorTask on the UI thread, and progress is passed straight through on the reporting
 * thread. The context must be an Activity, because it is cast for runOnUiThread.
 */
package com.alralix.hjms.chat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;

class LoginResultCallback implements EMCallBack {

    final ChatProxy proxy;
    final Context context;
    final ChatProxy.LoginCallback callback;

    LoginResultCallback(ChatProxy proxy, Context context, ChatProxy.LoginCallback callback) {
        this.proxy = proxy;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.e("huanxinProxy", "账号登录成功");
        proxy.loginInProgress = false;
        proxy.addConnectionListener(context);
        proxy.loadConversations();
        ((Activity) context).runOnUiThread(new LoginSuccessTask(this));
    }

    @Override
    public void onError(final int code, final String message) {
        ((Activity) context).runOnUiThread(new LoginErrorTask(this, code, message));
    }

    @Override
    public void onProgress(final int progress, final String status) {
        callback.onLoginProgress(progress, status);

    }
}
