/*
 * Small file helpers for local images: one only logs when a file is missing or empty, the other
 * writes a Bitmap as JPEG.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片文件的小工具。
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /** 发送前检查图片文件：不存在或为空时记一条警告 */
    public static void checkFile(String path) {
        File file = new File(path);
        // Nothing is returned or thrown, so callers carry on either way.
        if (!file.isFile() || file.length() == 0) {
            LogUtil.warn(TAG, "图片文件不存在或为空：" + path);
        }
    }

    /** 以 JPEG 写到 path，需要时先建目录；写失败记日志，并删掉写了一半的文件 */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.error(TAG, "保存图片失败：" + path, e);
            // Deleting after a failure keeps a half-written file from passing later checks such as
            // checkFile.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // 关闭失败不影响已写入的内容
                }
            }
        }
    }
}
