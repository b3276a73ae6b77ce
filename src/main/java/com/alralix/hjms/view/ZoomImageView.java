package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture shown whole in the view, which a double tap zooms in on (and out again) and one finger
 * moves while zoomed (ZoomImageTouchListener). A tap that does not move is a click.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 3f;

    final Matrix matrix = new Matrix();
    /** 0 = none, 1 = dragging */
    int mode = 0;
    final PointF lastPoint = new PointF();
    final PointF startPoint = new PointF();
    /** zoom over the fitted picture, 1 when shown whole */
    float currentScale = 1f;
    float viewWidth;
    float viewHeight;
    /** size of the fitted picture on the screen at currentScale 1 */
    float originalWidth;
    float originalHeight;
    GestureDetector gestureDetector;
    private final float[] values = new float[9];

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = currentScale < (1f + MAX_SCALE) / 2 ? MAX_SCALE : 1f;
                float factor = target / currentScale;
                matrix.postScale(factor, factor, e.getX(), e.getY());
                currentScale = target;
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
        setOnTouchListener(new ZoomImageTouchListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImage();
    }

    /** shows the whole picture, centred */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float scale = Math.min(viewWidth / width, viewHeight / height);
        originalWidth = width * scale;
        originalHeight = height * scale;
        currentScale = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - originalWidth) / 2, (viewHeight - originalHeight) / 2);
        setImageMatrix(matrix);
    }

    /** moves the picture back so that no gap shows where it is larger than the view */
    void fixTranslation() {
        matrix.getValues(values);
        float fixX = getFixTranslation(values[Matrix.MTRANS_X], viewWidth, originalWidth * currentScale);
        float fixY = getFixTranslation(values[Matrix.MTRANS_Y], viewHeight, originalHeight * currentScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        float min;
        float max;
        if (contentSize <= viewSize) {
            // smaller than the view: keep it centred
            min = max = (viewSize - contentSize) / 2;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    /** a drag moves the picture only along a side where it is larger than the view */
    float getFixDragTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }
}
