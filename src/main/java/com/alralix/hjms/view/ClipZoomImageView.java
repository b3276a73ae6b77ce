/*
 * Keeps one Matrix, scaleMatrix, as the only record of the picture's position and zoom. fitImage
 * resets it after layout; pinches, drags and AutoScaleRunnable steps post changes onto it, and
 * each change passes through checkBorder before setImageMatrix. fitImage also derives the square's
 * vertical inset and the zoom limits from the view size and horizontalPadding, so the padding must
 * be set before the layout that fits the picture.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The photo under ClipImageLayout's crop circle. It starts scaled to cover the square the circle
 * sits in, can be pinched (up to four times that), dragged and double-tapped (ZoomDoubleTapListener),
 * and always keeps the square covered; clip() cuts that square out.
 */
public class ClipZoomImageView extends ImageView {

    /** the zoom a double tap goes to */
    static float midScale = 2.0f;

    /** the zoom at which the picture just covers the crop square */
    float initScale = 1.0f;
    /** set while a double-tap zoom is running */
    boolean isAutoScale;

    /**
     * Reset by fitImage to four times initScale; the 4.0 here holds only until the first fit.
     */
    private float maxScale = 4.0f;
    /**
     * A reused buffer, so reading the scale allocates nothing.
     */
    private final float[] values = new float[9];
    private final Matrix scaleMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int horizontalPadding;
    /**
     * Set by fitImage to half the height left after the square: a height of 1600 and a 1000-pixel
     * square give 300.
     */
    private int verticalPadding;
    /**
     * Cleared when a new drawable arrives or the layout changes, so the picture is fitted once per
     * picture and size rather than on every layout.
     */
    private boolean fitted;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if (getDrawable() == null) {
                    return true;
                }
                // Zooms only inward below maxScale or outward above initScale, then clamps the
                // factor so the scale stays in range: at scale 3.8 with a max of 4, a factor of
                // 1.2 becomes 4/3.8, about 1.053.
                if ((scale < maxScale && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
                    factor = Math.max(initScale / scale, Math.min(maxScale / scale, factor));
                    scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
                return true;
            }
        });
    }

    /** the crop square's inset from the left and right edges, in pixels */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public float getScale() {
        scaleMatrix.getValues(values);
        // All scaling here is uniform, so the x scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitted = false;
        // requestLayout runs onLayout again, and with fitted cleared the new picture gets fitted.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitted = false;
        }
        fitImage();
    }

    /** scales the picture to just cover the crop square and centres it */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (fitted || drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        fitted = true;
        int side = width - 2 * horizontalPadding;
        verticalPadding = (height - side) / 2;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the shorter side just cover the square: a 2000×1500 picture and a
        // 1000 square give max(0.5, 0.667), so the picture shows at 1333×1000.
        initScale = Math.max(side * 1.0f / dw, side * 1.0f / dh);
        // midScale is static, so every instance shares this value until the next fit.
        midScale = initScale * 2;
        maxScale = initScale * 4;
        scaleMatrix.reset();
        // Centring the picture first and then scaling about the view centre leaves it centred at
        // the new size.
        scaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
        scaleMatrix.postScale(initScale, initScale, width / 2f, height / 2f);
        setImageMatrix(scaleMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A double tap that the gesture detector takes ends here and is neither pinched nor
        // dragged.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        // one finger, or the middle of several, drags the picture
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // Adding or lifting a finger shifts the average point, for example from 200 to 100.
        // Resetting the last point here keeps that jump from moving the picture.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Drags are ignored while a double-tap zoom runs, but the last point still
                // updates, so no jump follows.
                if (getDrawable() != null && !isAutoScale) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next gesture's first event reset the last point.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private RectF getMatrixRectF() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            scaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /** moves the picture so that it covers the crop square */
    private void checkBorder() {
        RectF rect = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0;
        float deltaY = 0;
        // An edge that has moved inside the square is pulled back by the gap: with a padding of 40
        // and the left edge at 70, deltaX is -30. Only one side per axis is checked, which depends
        // on the picture being at least as large as the square.
        if (rect.left > horizontalPadding) {
            deltaX = horizontalPadding - rect.left;
        } else if (rect.right < width - horizontalPadding) {
            deltaX = width - horizontalPadding - rect.right;
        }
        if (rect.top > verticalPadding) {
            deltaY = verticalPadding - rect.top;
        } else if (rect.bottom < height - verticalPadding) {
            deltaY = height - verticalPadding - rect.bottom;
        }
        scaleMatrix.postTranslate(deltaX, deltaY);
    }

    /** the picture inside the crop square, as shown */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole view captures what is on screen, matrix included. The view must be
        // laid out, because a zero width or height makes createBitmap throw.
        draw(new Canvas(bitmap));
        int side = getWidth() - 2 * horizontalPadding;
        // The top offset is computed the same way as verticalPadding, so the cut matches the
        // square that checkBorder keeps covered.
        return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - side) / 2, side, side);
    }

    /**
     * Zooms step by step, one frame apart, around (x, y) until targetScale is reached.
     */
    class AutoScaleRunnable implements Runnable {
        private static final float BIGGER = 1.07f;
        private static final float SMALLER = 0.93f;
        private final float targetScale;
        private final float x;
        private final float y;
        private final float step;

        AutoScaleRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            // The direction is fixed once: when the scale is at or above the target, the picture
            // shrinks. A target equal to the current scale therefore takes one 0.93 step and is
            // then corrected back.
            step = getScale() < targetScale ? BIGGER : SMALLER;
        }

        @Override
        public void run() {
            scaleMatrix.postScale(step, step, x, y);
            checkBorder();
            setImageMatrix(scaleMatrix);
            float scale = getScale();
            if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
                // Going from 1 to 2, ten 1.07 steps reach about 1.967 and the eleventh reaches
                // 2.105, which ends the loop.
                postDelayed(this, 16);
            } else {
                // This factor removes the overshoot: 2 / 2.105 is about 0.95, which lands exactly
                // on the target.
                float last = targetScale / scale;
                scaleMatrix.postScale(last, last, x, y);
                checkBorder();
                setImageMatrix(scaleMatrix);
                // Clearing the flag lets onTouchEvent drag again.
                isAutoScale = false;
            }
        }
    }
}
