/*
 * LruCache of bitmaps keyed by string; sizeOf weighs each entry by getByteCount, so maxBytes caps
 * total pixel bytes, and the owning ImageLoader is kept.
 */
package com.alralix.hjms.suggestion;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，按位图占用的字节数计容量。
 */
class MemoryCache extends LruCache<String, Bitmap> {

    final ImageLoader loader;

    MemoryCache(ImageLoader loader, int maxBytes) {
        super(maxBytes);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
