// Stands in for the Hyphenate chat SDK's storage paths.
package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /**
     * 聊天图片目录（调用方负责创建）
     */
    public File getImagePath() {
        return new File(Environment.getExternalStorageDirectory(), "chat/image");
    }
}
