// Stands in for EaseUI (the Hyphenate chat UI kit): common helpers.
package com.hyphenate.easeui.utils;

import android.os.Environment;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 带 em_ignore_notification=true 属性的消息不提醒
     */
    public static boolean isSilentMessage(EMMessage message) {
        return "true".equals(message.getStringAttribute("em_ignore_notification", "false"));
    }
}
