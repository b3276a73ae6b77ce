/*
 * Deletes the content a Uri names: a file Uri through the file system, any other scheme through
 * the content resolver. Whether anything was deleted is ignored.
 */
package com.alralix.hjms.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 用户取消拍照时的处理：删掉为这次拍照预留的文件。
 */
public class UriFileOpener {

    public static void open(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).delete();
        } else {
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
