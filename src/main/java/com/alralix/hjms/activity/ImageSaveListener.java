/*
 * Writes an image the loader has fetched to EstateApp/download under external storage as a JPEG at
 * quality 100, then asks the media scanner to index it and shows a toast. A load failure shows a
 * failure toast instead. A malformed URL or a file error is only logged, with no toast.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

class ImageSaveListener extends SimpleImageLoadingListener {
    final BuildingGelleryActivity activity;
    final String imageUrl;

    ImageSaveListener(BuildingGelleryActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.showToastText("下载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        try {
            URL url = new URL(imageUrl);
            String file = url.getFile();
            //构造存储路径
            String filename;
            // The name is the last path segment with its slash, e.g. /img/a.jpg gives /a.jpg; a
            // path with no slash uses the current millisecond time plus .jpg.
            if (file.indexOf("/") != -1)
                filename = file.substring(file.lastIndexOf("/"), file.length());
            else filename = System.currentTimeMillis() + ".jpg";
            File path = new File(Environment.getExternalStorageDirectory().getPath() + "/EstateApp/download/");
            if (!path.exists())
                path.mkdirs();

            File file_img = new File(path, filename);
            // An existing file with the same name is overwritten, and the finally block closes the
            // stream even when compress throws.
            FileOutputStream os = new FileOutputStream(file_img);
            try {
                loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } finally {
                os.close();
            }
            //更新图库视图
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file_img.getPath())));
            //弹出成功信息
            activity.showToastText("已保存");


        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The superclass callback runs whether or not saving succeeded.
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
