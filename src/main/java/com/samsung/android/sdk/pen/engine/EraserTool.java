/*
 * Erases pixels from a bitmap along a smoothed touch path, using a Paint in CLEAR transfer mode
 * that wipes to transparent wherever it draws. The canvas only exists after setBitmap, so that
 * call must come first; a stroke then runs startStroke, any number of continueStroke calls, and
 * endStroke. Each drawing step overwrites the caller's dirtyRect with the bounds of what it just
 * erased, padded by half the stroke width plus one pixel.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

class EraserTool {
    private static final float MOVE_THRESHOLD = 1.0F;
    private Path path = null;
    private Paint paint = null;
    private Canvas canvas = null;
    private float strokeWidth = 20.0F;
    /**
     * startX/startY mark where the next segment begins, lastX/lastY hold the last raw sample, and
     * midX/midY hold the latest midpoint between samples.
     */
    private float startX;
    private float startY;
    private float midX;
    private float midY;
    private float lastX;
    private float lastY;

    public EraserTool() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.path = new Path();
        this.path.incReserve(3);
    }

    /**
     * Only records the touch point: nothing is drawn and dirtyRect is left untouched.
     */
    public void startStroke(MotionEvent event, RectF dirtyRect) {
        this.midX = this.startX = this.lastX = event.getX();
        this.midY = this.startY = this.lastY = event.getY();
    }

    public void continueStroke(MotionEvent event, RectF dirtyRect) {
        float dx = Math.abs(event.getX() - this.lastX);
        float dy = Math.abs(event.getY() - this.lastY);
        float width = this.getStrokeWidth();
        // The event is drawn when it moved at least one pixel on either axis, so a move of 0.4 by
        // 2.0 is drawn and 0.4 by 0.6 is dropped; a dropped event leaves lastX/lastY in place, so
        // small moves add up.
        if (!(dx < 1.0F) || !(dy < 1.0F)) {
            // The path is cleared and restarted at the previous midpoint, so each call draws only
            // its new segment.
            this.path.rewind();
            this.path.moveTo(this.startX, this.startY);
            int historySize = event.getHistorySize();

            // Batched samples are taken oldest first; each one adds a quadratic curve whose
            // control point is the previous sample and whose end is the midpoint to the new
            // sample. For example, last (0,0) and sample (10,4) give a curve through (0,0) ending
            // at (5,2).
            for (int i = 0; i < historySize; ++i) {
                float historicalX = event.getHistoricalX(i);
                float historicalY = event.getHistoricalY(i);
                this.midX = (this.lastX + historicalX) / 2.0F;
                this.midY = (this.lastY + historicalY) / 2.0F;
                this.path.quadTo(this.lastX, this.lastY, this.midX, this.midY);
                this.lastX = historicalX;
                this.lastY = historicalY;
            }

            // The current point is treated the same way, so the curve stops halfway to it and the
            // rest is left for the next call or for endStroke.
            this.midX = (event.getX() + this.lastX) / 2.0F;
            this.midY = (event.getY() + this.lastY) / 2.0F;
            this.path.quadTo(this.lastX, this.lastY, this.midX, this.midY);
            this.canvas.drawPath(this.path, this.paint);
            this.path.computeBounds(dirtyRect, false);
            // computeBounds covers only the path geometry and not the painted thickness; with the
            // default width of 20, the rect grows by 11 on every side.
            float margin = width / 2.0F + 1.0F;
            dirtyRect.set(dirtyRect.left - margin, dirtyRect.top - margin, dirtyRect.right + margin, dirtyRect.bottom + margin);
            this.startX = this.midX;
            this.startY = this.midY;
            this.lastX = event.getX();
            this.lastY = event.getY();
        }
    }

    /**
     * Finishes with a straight line from the last midpoint to the lift point, covering the half
     * segment that continueStroke left undrawn; no movement threshold applies here.
     */
    public void endStroke(MotionEvent event, RectF dirtyRect) {
        float width = this.getStrokeWidth();
        this.path.rewind();
        this.path.moveTo(this.startX, this.startY);
        this.path.lineTo(event.getX(), event.getY());
        this.canvas.drawPath(this.path, this.paint);
        this.path.computeBounds(dirtyRect, false);
        float margin = width / 2.0F + 1.0F;
        dirtyRect.set(dirtyRect.left - margin, dirtyRect.top - margin, dirtyRect.right + margin, dirtyRect.bottom + margin);
    }

    /**
     * Wraps a new Canvas around the bitmap, which must be mutable, and all later erasing goes into
     * it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.canvas = new Canvas(bitmap);
    }

    /**
     * The stored width sets the dirty-rect margins, and the paint is updated only while it has not
     * been released.
     */
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        if (this.paint != null) {
            this.paint.setStrokeWidth(this.strokeWidth);
        }

    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Drops the paint, path and canvas references; after this, setStrokeWidth only records the
     * width.
     */
    public void release() {
        this.paint = null;
        this.path = null;
        this.canvas = null;
    }
}
