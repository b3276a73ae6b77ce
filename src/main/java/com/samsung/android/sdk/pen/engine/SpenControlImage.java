package com.samsung.android.sdk.pen.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectImage;
import com.samsung.android.sdk.pen.document.SpenPageDoc;

import java.util.ArrayList;

/**
 * Control for a single image object. Every bitmap branch is gated by the static flag bitmapEnabled, which this
 * class never sets to true, so both overrides fall through to the base class.
 */
@SuppressLint({"ViewConstructor"})
public class SpenControlImage extends SpenControlBase {
    private static final int PLACEHOLDER_COLOR = 1442840575;
    private static boolean bitmapEnabled = false;
    ImageHolder imageHolder;

    private static class ImageHolder {
        protected BitmapDrawable drawable = null;

        ImageHolder() {
        }
    }

    public SpenControlImage(Context context, SpenPageDoc pageDoc) {
        super(context, pageDoc);
        init();
    }

    private void init() {
        this.imageHolder = new ImageHolder();
    }

    @Override
    protected void flip(int flipFlags, SpenObjectBase rect) {
        // While bitmapEnabled is false, a flip only reaches the base class and imageHolder.drawable is left as it is.
        if (bitmapEnabled) {
            if (this.imageHolder.drawable == null) {
                return;
            }
            Matrix matrix = new Matrix();
            Bitmap bmp = this.imageHolder.drawable.getBitmap();
            Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap mutableBmp2 = bmp.copy(Bitmap.Config.ARGB_8888, true);
            // bit 2 mirrors horizontally, bit 1 mirrors vertically
            if ((flipFlags & 2) == 2) {
                matrix.preScale(-1.0f, 1.0f);
            }
            if ((flipFlags & 1) == 1) {
                matrix.preScale(1.0f, -1.0f);
            }
            // The bitmap is rebuilt through the matrix, so a mirrored copy replaces the cached
            // drawable. With both bits set, the result is a 180 degree turn.
            mutableBmp2 = Bitmap.createBitmap(mutableBmp2, 0, 0, mutableBmp2.getWidth(), mutableBmp2.getHeight(), matrix, false);
            // Fixes the bitmap density to the platform default of 160 dpi, so the drawable's
            // intrinsic size is taken from that density.
            mutableBmp2.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            this.imageHolder.drawable = new BitmapDrawable(getResources(), mutableBmp2);
        }
        super.flip(flipFlags, rect);
    }

    @Override
    protected void drawObject(Canvas canvas, Rect rect, SpenObjectBase objImage) {
        if (bitmapEnabled) {
            // Nothing is drawn without an object. When there is no cached drawable, a plain
            // rectangle painted with PLACEHOLDER_COLOR stands in for the image.
            if (objImage != null) {
                if (this.imageHolder.drawable != null) {
                    this.imageHolder.drawable.setBounds(rect);
                    this.imageHolder.drawable.draw(canvas);
                    this.imageHolder.drawable.setAlpha(127);
                    return;
                }
                Paint paint = new Paint();
                paint.reset();
                paint.setColor(PLACEHOLDER_COLOR);
                paint.setStrokeWidth(2.0f);
                canvas.drawRect(rect, paint);
            }
        } else {
            super.drawObject(canvas, rect, objImage);
        }
    }

    @Override
    protected void release() {
        super.release();
    }

    public void setObject(SpenObjectImage imageObject) {
        if (imageObject != null) {
            this.frameRotation = imageObject.j();
            ArrayList<SpenObjectBase> list = new ArrayList();
            list.add(imageObject);
            setObjectList(list);
            // The drawable is cached only when p() returns null. Otherwise imageHolder.drawable is cleared, so
            // drawing takes the rectangle path.
            if (imageObject.p() == null) {
                this.imageHolder.drawable = new BitmapDrawable(getResources(), imageObject.A());
            } else {
                this.imageHolder.drawable = null;
            }
        }
    }

    // Returns the first entry of the object list, or null when the list is null or empty.
    public SpenObjectImage getObject() {
        if (getObjectList() == null || getObjectList().size() == 0) {
            return null;
        }
        return (SpenObjectImage) getObjectList().get(0);
    }
}
