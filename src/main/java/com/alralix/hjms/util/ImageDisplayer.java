/*
 * Universal Image Loader displayer that wraps every loaded bitmap in a CircleBitmapDrawable and
 * sets it on the view, whatever the LoadedFrom source.
 */
package com.alralix.hjms.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 头像显示成圆形（见 CircleBitmapDrawable）。
 */
public class ImageDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new CircleBitmapDrawable(bitmap));
    }
}
