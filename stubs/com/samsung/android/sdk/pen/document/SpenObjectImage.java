// Stands in for the Samsung Pen SDK (device SDK): an image page object.
package com.samsung.android.sdk.pen.document;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class SpenObjectImage extends SpenObjectBase {
    private Bitmap image;

    public SpenObjectImage() {
        super(TYPE_IMAGE);
    }

    public void setRect(RectF rect, boolean onlySetter) {
        a(rect, onlySetter);
    }

    // Keeps its own copy, so the caller may recycle the bitmap it passed.
    public void setImage(Bitmap bitmap) {
        image = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public Bitmap A() {
        return image;
    }
}
