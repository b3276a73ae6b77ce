package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A vertical picker of texts that wraps round: the middle text is the chosen one, drawn largest;
 * the ones around it shrink and fade. Dragging moves through the texts; on release the picker
 * glides to the nearest text (PickerFlingHandler) and reports it to the listener.
 */
public class PickerView extends View {

    /** distance between two texts, in units of the small text size */
    private static final float MARGIN_ALPHA = 2.8f;
    private static final float MAX_ALPHA = 255;
    private static final float MIN_ALPHA = 120;

    private final List<String> dataList = new ArrayList<String>();
    /** index of the chosen text; the list turns so that it stays in the middle */
    private int currentSelected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private int viewHeight;
    private int viewWidth;
    private float lastDownY;

    /** how far the texts are dragged from their resting place, in pixels */
    float moveDistance = 0;
    /** the glide back to rest, stepped by the fling handler; null when resting */
    TimerTask scrollTask;
    private Timer timer;
    private final PickerFlingHandler flingHandler = new PickerFlingHandler(this);
    private OnSelectListener selectListener;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollTask != null) {
            startGlide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    private void startGlide() {
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        scrollTask = new TimerTask() {
            @Override
            public void run() {
                flingHandler.sendMessage(flingHandler.obtainMessage());
            }
        };
        if (timer == null) {
            timer = new Timer(true);
        }
        timer.schedule(scrollTask, 0, 10);
    }

    /** the texts; the middle one starts chosen. The caller's list is copied, not turned. */
    public void setData(List<String> data) {
        dataList.clear();
        dataList.addAll(data);
        currentSelected = dataList.size() / 2;
        invalidate();
    }

    void notifySelected() {
        if (selectListener != null && !dataList.isEmpty()) {
            selectListener.onSelect(dataList.get(currentSelected));
        }
    }

    private void moveHeadToTail() {
        dataList.add(dataList.remove(0));
    }

    private void moveTailToHead() {
        dataList.add(0, dataList.remove(dataList.size() - 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        maxTextSize = viewHeight / 6.0f;
        minTextSize = maxTextSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        drawText(canvas, currentSelected, moveDistance);
        for (int i = 1; currentSelected - i >= 0; i++) {
            drawText(canvas, currentSelected - i, moveDistance - MARGIN_ALPHA * minTextSize * i);
        }
        for (int i = 1; currentSelected + i < dataList.size(); i++) {
            drawText(canvas, currentSelected + i, moveDistance + MARGIN_ALPHA * minTextSize * i);
        }
    }

    /** draws the text at offset pixels below the middle, smaller and fainter further out */
    private void drawText(Canvas canvas, int index, float offset) {
        float scale = parabola(viewHeight / 4.0f, offset);
        paint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        paint.setAlpha((int) ((MAX_ALPHA - MIN_ALPHA) * scale + MIN_ALPHA));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float baseline = viewHeight / 2.0f + offset - (fm.bottom / 2.0f + fm.top / 2.0f);
        canvas.drawText(dataList.get(index), viewWidth / 2.0f, baseline, paint);
    }

    /** 1 at x = 0, falling to 0 at |x| = zero */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dataList.isEmpty()) {
                    break;
                }
                moveDistance += event.getY() - lastDownY;
                float step = MARGIN_ALPHA * minTextSize;
                if (moveDistance > step / 2) {
                    moveTailToHead();
                    moveDistance -= step;
                } else if (moveDistance < -step / 2) {
                    moveHeadToTail();
                    moveDistance += step;
                }
                lastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(moveDistance) < 0.0001) {
                    moveDistance = 0;
                    break;
                }
                startGlide();
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnSelectListener {

        void onSelect(String text);
    }

    /** the same listener under its other name */
    public interface PickerListener extends OnSelectListener {

        void onSelected(String text);

        @Override
        default void onSelect(String text) {
            onSelected(text);
        }
    }
}
