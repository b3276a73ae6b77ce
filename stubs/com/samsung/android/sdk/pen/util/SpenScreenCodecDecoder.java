// Stands in for the Samsung Pen SDK (device SDK): image decoding, here by BitmapFactory.
package com.samsung.android.sdk.pen.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class SpenScreenCodecDecoder {
    public static Bitmap decodeStream(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    public static Bitmap decodeBitmap(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    public static Drawable decodeDrawable(Resources resources, int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    }
}
