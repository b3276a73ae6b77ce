/*
 * Static helpers that read display metrics, check the external storage state and name a new camera
 * output file; none of them keeps any state.
 */
package com.alralix.hjms.suggestion;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 相册选图用到的尺寸换算、屏幕宽度、存储卡检查和拍照文件。
 */
public class ImageUtils {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 2.75 gives 8.25 + 0.5 = 8.75, so 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 拍照的输出文件：存储卡的图片目录下，以时间命名；没有存储卡时放在应用缓存目录。
     */
    public static File createCameraFile(Context context) {
        File dir;
        if (isSdCardMounted()) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name uses the current time in milliseconds, so two calls in the same millisecond
        // return the same file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
