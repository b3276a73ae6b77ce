// Stands in for the Hyphenate chat SDK: the chat client, run in the app's process with no server; the session lives in memory.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    /** login with an empty user name or password */
    static final int ERROR_INVALID_LOGIN = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * 用户名和密码都不为空即登录成功；结果在主线程回调
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty user name and password log in, with no server check as in the
                // Hyphenate SDK, so a wrong password can never fail here.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    callback.onError(ERROR_INVALID_LOGIN, "user name or password is empty");
                    return;
                }
                currentUser = username;
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                callback.onSuccess();
            }
        });
    }

    /**
     * 清除会话：当前用户、会话、消息和监听
     */
    public void logout(boolean unbindToken) {
        // unbindToken is ignored; in the Hyphenate SDK it decides whether the push token is
        // unbound on logout.
        currentUser = null;
        connectionListeners.clear();
        chatManager.clear();
        groupManager.clear();
    }

    /**
     * 服务器一侧的入口（进程内没有服务器，由测试或宿主调用）：该账号在另一台设备登录，本机的会话断开，
     * 监听收到 USER_LOGIN_ANOTHER_DEVICE。不是当前用户时忽略。
     */
    public void loginOnAnotherDevice(final String username) {
        post(new Runnable() {
            @Override
            public void run() {
                if (username == null || !username.equals(currentUser)) {
                    return;
                }
                currentUser = null;
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                }
            }
        });
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * 进程内没有账号库：任何非空用户名和密码都可登录
     */
    public void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            throw new HyphenateException("user name or password is empty");
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
