/*
 * Posted to the UI thread by LoginResultCallback.onSuccess after the listener and conversations
 * are set up, and calls onLoginSuccess there.
 */
package com.alralix.hjms.chat;

class LoginSuccessTask implements Runnable {

    final LoginResultCallback loginCallback;

    LoginSuccessTask(LoginResultCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        loginCallback.callback.onLoginSuccess();
    }
}
