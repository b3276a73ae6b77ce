// Stand-in for Mob tools' UIHandler: hands a message to a callback on the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void sendMessage(final Message msg, final Handler.Callback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.handleMessage(msg);
            }
        });
    }
}
