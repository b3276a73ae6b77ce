/*
 * Enum singleton holding one shared bitmap loader built from the application context. It enables
 * disk and memory caching and uses five loader threads. The launcher icon serves as both loading
 * and failure image, no load animation is set, and decoded bitmaps are capped at the screen size.
 * resizeUrl builds size-tagged image URLs, and both displayImage methods pass loading straight to
 * the loader.
 */
package com.alralix.hjms.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.util.LogUtils;

public enum ImageLoader {

    INSTANCE(HjmsApp.getInstance());

    private BitmapUtils bitmapUtils;

    ImageLoader(Context context) {

        bitmapUtils = new BitmapUtils(context);
        // 设置磁盘缓存是否开启
        bitmapUtils.configDiskCacheEnabled(true);
        //设置内存缓存开启
        bitmapUtils.configMemoryCacheEnabled(true);
        //设置线程数
        bitmapUtils.configThreadPoolSize(5);
        //设置加载图片失败时的默认图片
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.ic_launcher);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.ic_launcher);
        bitmapUtils.configDefaultImageLoadAnimation(null);
        int[] i = ToastUtil.getScreenSize(context);
        //设置显示图片的分辨率
        BitmapSize size = new BitmapSize(i[0], i[1]);
        bitmapUtils.configDefaultBitmapMaxSize(size);
    }

    public static String MAX_SIZE = "_1200x900";
    public static String SMALL_SIZE = "_240x180";

    /**
     * The size tag goes after the whole URL, followed by the text from the last dot onward. For
     * example, pic.jpg with SMALL_SIZE gives pic.jpg_240x180.jpg. With no dot nothing is added
     * after the tag, and a null or empty URL gives an empty string.
     */
    public static String resizeUrl(String url, String size) {

        StringBuffer resizeUrl = new StringBuffer();
        if (!TextUtils.isEmpty(url)) {
            int p = url.lastIndexOf(".");
            String prtfix = p >= 0 ? url.subSequence(p, url.length()).toString() : "";
            resizeUrl.append(url).append(size).append(prtfix);
        }
        LogUtils.v("拼接好的图片地址是" + resizeUrl.toString());
        return resizeUrl.toString();
    }

    public void displayImage(ImageView imageView, String url) {
        bitmapUtils.display(imageView, url);
    }

    public void displayImage(ImageView imageView, String url, BitmapLoadCallBack<? super ImageView> callback) {
        bitmapUtils.display(imageView, url, callback);
    }
}
