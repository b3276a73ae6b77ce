/*
 * Image-loading listener that collects every non-null bitmap a page loads; recycleBitmaps, run
 * when the page is destroyed, recycles the ones not currently held in ImageLoader's memory cache
 * and then empties the list.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面的图片加载监听：记下本页加载出的 Bitmap，页面销毁时 recycleBitmaps 统一回收。
 * 仍在 ImageLoader 内存缓存里的 Bitmap 会被别处复用，不回收。
 */
public class BitmapRecycler extends SimpleImageLoadingListener {

    private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            bitmaps.add(loadedImage);
        }
    }

    public void recycleBitmaps() {
        if (bitmaps.isEmpty()) {
            return;
        }
        // Identity map so a bitmap is spared only if that exact object is in the cache; the cache
        // is snapshotted once per call.
        Map<Bitmap, Boolean> cached = new IdentityHashMap<Bitmap, Boolean>();
        MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
        for (String key : memoryCache.keys()) {
            Bitmap bitmap = memoryCache.get(key);
            if (bitmap != null) {
                cached.put(bitmap, Boolean.TRUE);
            }
        }
        for (Bitmap bitmap : bitmaps) {
            // isRecycled skips a bitmap that was added twice or already recycled elsewhere.
            if (!cached.containsKey(bitmap) && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Cleared so a later call does not revisit bitmaps already handled.
        bitmaps.clear();
    }
}
