/*
 * Gives BaseImageView an oval mask that fills the view's bounds, so the image shows as a circle in
 * a square view and as an ellipse otherwise.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the alpha of the black fill matters to DST_IN: the oval is opaque, the corners are
     * transparent, and anti-aliasing softens the edge. Width and height must be positive for
     * createBitmap.
     */
    public static Bitmap createCircleBitmap(int width, int height) {
        Bitmap circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(circleBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        c.drawOval(new RectF(0, 0, width, height), paint);
        return circleBitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return createCircleBitmap(getWidth(), getHeight());
    }
}
