// Stands in for the Samsung Pen SDK (device SDK): draws a pen's stroke into a bitmap, here as a plain round line.
package com.samsung.android.sdk.pen.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class PenRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Canvas canvas;
    private float lastX;
    private float lastY;

    public PenRenderer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        canvas = bitmap == null ? null : new Canvas(bitmap);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setSize(float size) {
        paint.setStrokeWidth(size);
    }

    public void draw(MotionEvent event, RectF dirtyRect) {
        if (canvas != null && event.getAction() != MotionEvent.ACTION_DOWN) {
            canvas.drawLine(lastX, lastY, event.getX(), event.getY(), paint);
            dirtyRect.union(Math.min(lastX, event.getX()), Math.min(lastY, event.getY()), Math.max(lastX, event.getX()), Math.max(lastY, event.getY()));
        }
        lastX = event.getX();
        lastY = event.getY();
    }
}
