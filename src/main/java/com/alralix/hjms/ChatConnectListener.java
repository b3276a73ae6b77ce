/*
 * After a successful chat login, registers a ChatMessageListener that holds this listener so it
 * can reach the app for broadcasts. Login errors go to the base handling.
 */
package com.alralix.hjms;

import android.content.Context;

import com.alralix.hjms.chat.ChatProxy;

class ChatConnectListener extends ChatProxy.LoginCallback{
    HjmsApp app;
    Context context;
    ChatConnectListener(HjmsApp app, Context context){
        this.app = app;
        this.context = context;
    }

    @Override
    public void onLoginSuccess() {
        ChatProxy.getInstance().addMessageListener(context, new ChatMessageListener(this));
    }

    @Override
    public void onLoginError(int code, String error) {
        super.onLoginError(code, error);
    }
}
