/*
 * Posted to the UI thread by LoginResultCallback.onError. It logs the code and message, then
 * passes both unchanged to the caller's onLoginError, whose default does nothing.
 */
package com.alralix.hjms.chat;

import android.util.Log;

class LoginErrorTask implements Runnable {
    final LoginResultCallback loginCallback;
    final int code;
    final String message;

    LoginErrorTask(LoginResultCallback loginCallback, int code, String message) {
        this.loginCallback = loginCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        Log.e("huanxinProxy", "账号登录失败code ：" + code + "  原因：" + message);
        loginCallback.callback.onLoginError(code, message);
    }
}
