/*
 * Applies decoded bitmaps from ImageLoader to their ImageViews on the Looper thread this handler
 * was created on.
 */
package com.alralix.hjms.suggestion;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

class ImageHandler extends Handler {
    final ImageLoader loader;
    ImageHandler(ImageLoader loader){
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageLoader.ResultHolder result = (ImageLoader.ResultHolder) msg.obj;
        String path = result.path;
        ImageView container = result.imageView;
        Bitmap bitmap = result.bitmap;
        // Skipped when the view was collected or the bitmap is null, and when the view's tag, set
        // by displayImage, now names another path because the view was reused.
        if(container != null && bitmap != null && !TextUtils.isEmpty(path) && path.equals(container.getTag().toString())) {
            container.setImageBitmap(bitmap);
        }
    }
}
