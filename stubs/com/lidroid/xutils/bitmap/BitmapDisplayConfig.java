// Stands in for xUtils 2 (com.lidroid.xutils.bitmap.BitmapDisplayConfig): how BitmapUtils decodes and shows a bitmap.
package com.lidroid.xutils.bitmap;

import android.view.animation.Animation;

import com.lidroid.xutils.bitmap.core.BitmapSize;

/**
 * Holds only max size and animation, while xUtils's config also carries loading and load-failed
 * drawables.
 */
public class BitmapDisplayConfig {

    private BitmapSize bitmapMaxSize;
    private Animation animation;

    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }
}
