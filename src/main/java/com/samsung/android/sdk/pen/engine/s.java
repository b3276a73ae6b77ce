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
 * Control for a single image object. Every bitmap branch is gated by the static flag U, which this
 * class never sets to true, so both overrides fall through to the base class.
 */
@SuppressLint({"ViewConstructor"})
public class s extends SpenControlBase {
    private static final int V = 1442840575;
    private static boolean U = false;
    a_2 T;

    private static class a_2 {
        protected BitmapDrawable a = null;

        a_2() {
        }
    }

    public s(Context context, SpenPageDoc pageDoc) {
        super(context, pageDoc);
        p();
    }

    private void p() {
        this.T = new a_2();
    }

    @Override
    protected void a(int flipFlags, SpenObjectBase rect) {
        // While U is false, a flip only reaches the base class and T.a is left as it is.
        if (U) {
            if (this.T.a == null) {
                return;
            }
            Matrix matrix = new Matrix();
            Bitmap bmp = this.T.a.getBitmap();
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
            this.T.a = new BitmapDrawable(getResources(), mutableBmp2);
        }
        super.a(flipFlags, rect);
    }

    @Override
    protected void a(Canvas canvas, Rect rect, SpenObjectBase objImage) {
        if (U) {
            // Nothing is drawn without an object. When there is no cached drawable, a plain
            // rectangle painted with V stands in for the image.
            if (objImage != null) {
                if (this.T.a != null) {
                    this.T.a.setBounds(rect);
                    this.T.a.draw(canvas);
                    this.T.a.setAlpha(127);
                    return;
                }
                Paint paint = new Paint();
                paint.reset();
                paint.setColor(V);
                paint.setStrokeWidth(2.0f);
                canvas.drawRect(rect, paint);
            }
        } else {
            super.a(canvas, rect, objImage);
        }
    }

    @Override
    protected void d() {
        super.d();
    }

    public void setObject(SpenObjectImage imageObject) {
        if (imageObject != null) {
            this.I = imageObject.j();
            ArrayList<SpenObjectBase> list = new ArrayList();
            list.add(imageObject);
            setObjectList(list);
            // The drawable is cached only when p() returns null. Otherwise T.a is cleared, so
            // drawing takes the rectangle path.
            if (imageObject.p() == null) {
                this.T.a = new BitmapDrawable(getResources(), imageObject.A());
            } else {
                this.T.a = null;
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
