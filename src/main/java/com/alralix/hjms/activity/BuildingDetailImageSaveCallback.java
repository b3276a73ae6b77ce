package com.alralix.hjms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

class BuildingDetailImageSaveCallback extends SimpleImageLoadingListener {

    final BuildingDetailNewActivity activity;
    final String imageUrl;

    BuildingDetailImageSaveCallback(BuildingDetailNewActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.showToastText("下载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        try {
            MobclickAgent.onEvent(activity.context, "lpxq_xiazai");

            URL imageurl = new URL(imageUrl);
            String fileurl = imageurl.getFile();
            String filename;
            // URL.getFile returns the path plus any query, so the substring from the last slash
            // keeps that slash. For a URL ending in /img/a.jpg the name is "/a.jpg".
            if (fileurl.indexOf("/") != -1) {
                filename = fileurl.substring(fileurl.lastIndexOf("/"), fileurl.length());
            } else {
                filename = System.currentTimeMillis() + ".jpg";
            }
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/HuiJin" + "/download/");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, filename);
            FileOutputStream os = new FileOutputStream(file);

            // The finally block closes the stream even if compress throws, and a failed close is
            // only logged.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } finally {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + file.getPath()));
            activity.sendBroadcast(scannerIntent);

            activity.showToastText("保存成功");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            activity.showToastText("保存失败");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            activity.showToastText("保存失败");
        }

        super.onLoadingComplete(imageUri, view, bitmap);
    }
}
