/*
 * Lets the user pick a range of tick indices by dragging two thumbs along a bar.
 * createBarAndThumbs rebuilds the ScaleRuler and both SliderThumb objects from the size and
 * settings and places the thumbs on their indices; it does nothing until the view has a size, so
 * earlier setters only store values until onSizeChanged. Touch down presses the thumb under the
 * finger, moves drag it within the bar without crossing the other thumb and recompute indices with
 * bar.getIndex, and up snaps it with bar.snapToPosition. Index changes from dragging, setTickCount
 * and setThumbIndices all go to the listener.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of tickCount ticks (ScaleRuler) with two thumbs (SliderThumb) that pick a range of tick
 * indices; the stretch between the thumbs is drawn in the connecting line colour. Each change of
 * the indices goes to the listener.
 */
public class RangeBar extends View {

    /**
     * Height used when the parent does not fix it, converted to pixels with the display density in
     * onMeasure.
     */
    private static final float DEFAULT_HEIGHT_DP = 60;

    /**
     * setTickCount keeps this at 2 or more, so the (tickCount - 1) divisor in createBarAndThumbs
     * is never zero.
     */
    private int tickCount = 3;
    private float tickHeightDp = 24;
    private float barWeight = 2;
    private int barColor = Color.LTGRAY;
    private float connectingLineWeight = 4;
    private int connectingLineColor = 0xFF33B5E5;

    /**
     * Tick indices of the thumbs; the setters keep 0 <= leftIndex <= rightIndex <= tickCount - 1.
     */
    private int leftIndex = 0;
    private int rightIndex = tickCount - 1;

    private ScaleRuler bar;
    private SliderThumb leftThumb;
    private SliderThumb rightThumb;
    private final Paint connectingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** at least 2; the thumbs go back to both ends */
    public void setTickCount(int tickCount) {
        // Counts below 2 are ignored without notice, leaving the old count and thumbs.
        if (tickCount < 2) {
            return;
        }
        this.tickCount = tickCount;
        leftIndex = 0;
        rightIndex = tickCount - 1;
        // The reset to both ends is reported even if count and indices did not change.
        createBarAndThumbs();
        notifyListener();
    }

    /** tick height in dp */
    public void setTickHeight(float tickHeight) {
        tickHeightDp = tickHeight;
        // Rebuilding creates new thumb objects on the stored indices, so a press in progress is
        // dropped.
        createBarAndThumbs();
    }

    /** bar line width in pixels */
    public void setBarWeight(float barWeight) {
        this.barWeight = barWeight;
        createBarAndThumbs();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        createBarAndThumbs();
    }

    /** width in pixels of the line between the thumbs */
    public void setConnectingLineWeight(float weight) {
        connectingLineWeight = weight;
        // Only the paint width changes, applied in onDraw, so no rebuild is needed.
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        createBarAndThumbs();
    }

    /** puts the thumbs on these ticks (0 to tickCount - 1, left not past right) */
    public void setThumbIndices(int left, int right) {
        // Invalid pairs are ignored without notice; equal indices are allowed and stack both
        // thumbs on one tick.
        if (left < 0 || right >= tickCount || left > right) {
            return;
        }
        leftIndex = left;
        rightIndex = right;
        createBarAndThumbs();
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChanged(this, leftIndex, rightIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is whatever the parent offers; height defaults to 60dp (e.g. 180 pixels at density
        // 3), is taken as given when exact, and is capped by an at-most limit.
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first call with a nonzero size is where bar and thumbs first exist; before that
        // onDraw and onTouchEvent bail out on a null bar.
        createBarAndThumbs();
    }

    /** lays the bar and the thumbs out for the current size, settings and indices */
    private void createBarAndThumbs() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float y = getHeight() / 2f;
        leftThumb = new SliderThumb(getContext(), y, connectingLineColor, connectingLineColor, -1,
                android.R.drawable.radiobutton_off_background, android.R.drawable.radiobutton_on_background);
        rightThumb = new SliderThumb(getContext(), y, connectingLineColor, connectingLineColor, -1,
                android.R.drawable.radiobutton_off_background, android.R.drawable.radiobutton_on_background);
        // The bar is inset by half a thumb width at each end so thumbs on the first and last tick
        // stay inside the view.
        float margin = leftThumb.getHalfWidth();
        float length = getWidth() - 2 * margin;
        bar = new ScaleRuler(getContext(), margin, y, length, tickCount, tickHeightDp, barWeight, barColor);
        // Ticks are evenly spaced: width 500, half thumb 25 and 5 ticks give length 450, so index
        // 1 sits at 25 + 450 * 1 / 4 = 137.5.
        leftThumb.setX(margin + length * leftIndex / (tickCount - 1));
        rightThumb.setX(margin + length * rightIndex / (tickCount - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bar == null) {
            return;
        }
        bar.draw(canvas);
        connectingPaint.setColor(connectingLineColor);
        connectingPaint.setStrokeWidth(connectingLineWeight);
        connectingPaint.setStrokeCap(Paint.Cap.ROUND);
        float y = getHeight() / 2f;
        // Drawn before the thumbs so they cover the line's ends.
        canvas.drawLine(leftThumb.getX(), y, rightThumb.getX(), y, connectingPaint);
        leftThumb.draw(canvas);
        rightThumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bar == null) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean onLeft = leftThumb.isTouched(x, event.getY());
                boolean onRight = rightThumb.isTouched(x, event.getY());
                SliderThumb target;
                // With both thumbs on the last tick the left one is taken, on any other shared
                // tick the right one; on different ticks the nearer thumb wins, ties going left.
                if (onLeft && onRight) {
                    // thumbs on one tick: take the one that can still move
                    target = leftIndex == rightIndex
                            ? (rightIndex == tickCount - 1 ? leftThumb : rightThumb)
                            : (Math.abs(x - leftThumb.getX()) <= Math.abs(x - rightThumb.getX()) ? leftThumb : rightThumb);
                } else if (onLeft || onRight) {
                    target = onLeft ? leftThumb : rightThumb;
                } else {
                    // Returning false on a down that misses both thumbs means the rest of this
                    // gesture is not delivered here.
                    return false;
                }
                target.press();
                // Keeps a scrolling parent from taking over the drag while a thumb is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (leftThumb.isPressed()) {
                    // Neither thumb may pass the other; moveThumb then clamps to the bar ends.
                    moveThumb(leftThumb, Math.min(x, rightThumb.getX()));
                } else if (rightThumb.isPressed()) {
                    moveThumb(rightThumb, Math.max(x, leftThumb.getX()));
                } else {
                    return false;
                }
                int newLeft = bar.getIndex(leftThumb);
                int newRight = bar.getIndex(rightThumb);
                // The listener hears only real index changes, not every pixel of movement.
                if (newLeft != leftIndex || newRight != rightIndex) {
                    leftIndex = newLeft;
                    rightIndex = newRight;
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SliderThumb thumb = leftThumb.isPressed() ? leftThumb : rightThumb.isPressed() ? rightThumb : null;
                if (thumb == null) {
                    return false;
                }
                // Indices were already updated during the moves; release only snaps the held thumb
                // with bar.snapToPosition.
                thumb.setX(bar.snapToPosition(thumb));
                thumb.release();
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }
    }

    private void moveThumb(SliderThumb thumb, float x) {
        // Clamps the thumb between the bar's start and end x.
        thumb.setX(Math.max(bar.getStartX(), Math.min(bar.getEndX(), x)));
        invalidate();
    }

    public interface OnRangeBarChangeListener {

        void onRangeChanged(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }
}
