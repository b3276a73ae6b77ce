/*
 * Creates a chat account with the given username and password on the thread that
 * ChatProxy.createAccount starts. A HyphenateException is only logged with the username and its
 * stack trace printed, so no outcome reaches the caller.
 */
package com.alralix.hjms.chat;

import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class CreateAccountTask implements Runnable {

    final ChatProxy proxy;
    final String username;
    final String password;

    CreateAccountTask(ChatProxy proxy, String username, String password) {
        this.proxy = proxy;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().createAccount(username, password);
        } catch (final HyphenateException e) {
            Log.v("huanxinProxy", "环信账号" + username + "注册失败");
            e.printStackTrace();
        }

    }
}
