// Stands in for EaseUI (the Hyphenate chat UI kit): its entry point.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * 进程内的聊天客户端无需初始化
     */
    public void init(Context context, EMOptions options) {
    }
}
