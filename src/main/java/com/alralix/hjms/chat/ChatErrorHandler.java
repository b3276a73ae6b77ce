/*
 * Runnable that reacts to one chat connection error code passed from the connection listener. A
 * removed account shows a short toast, and a login on another device forces one logout and logs
 * it. Any other code is only logged, and only when the device has no network.
 */
package com.alralix.hjms.chat;

import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMError;
import com.hyphenate.util.NetUtils;

class ChatErrorHandler implements Runnable {
    final ChatProxy.ConnectionListener outer;
    final int errorCode;

    ChatErrorHandler(ChatProxy.ConnectionListener connectionListener, int errorCode) {
        this.outer = connectionListener;
        this.errorCode = errorCode;
    }

    public void run() {
        if (errorCode == EMError.USER_REMOVED) {
            Toast.makeText(outer.context, "通信账号已经被服务器移除", Toast.LENGTH_SHORT).show();
        } else if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            // The flag is set before forceLogout, so repeated "other device" errors trigger the
            // logout only once while it stays set.
            if (!outer.proxy.loginInProgress) {
                outer.proxy.loginInProgress = true;
                outer.proxy.forceLogout();
            }
            Log.e("huanxinProxy", "账号已经在其他设备登录");
        } else {
            if (!NetUtils.hasNetwork(outer.context)) {
                Log.e("huanxinProxy", "网络断开，连接不到聊天服务器");
            }
        }
    }
}
