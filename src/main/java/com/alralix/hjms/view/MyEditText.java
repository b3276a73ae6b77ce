/*
 * An EditText with a right-side clear button. Any non-null right drawable passed to
 * setCompoundDrawables is remembered, updateClearDrawable shows it only while there is text, and a
 * touch released near the right edge empties the field. init runs in every constructor, so the
 * initial state is set and a ClearButtonWatcher is attached to this field.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyEditText extends EditText {

    private final String tag = "MyEditText";

    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    private Rect drawableBounds;

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 设置清除按钮
        updateClearDrawable();
        addTextChangedListener(new ClearButtonWatcher(this));
    }

    public void updateClearDrawable() {
        if (getText().toString().length() == 0) {
            // Passing null here leaves clearDrawable as it was, because the override only stores
            // non-null right drawables.
            setCompoundDrawables(null, null, null, null);
        } else {
            setCompoundDrawables(null, null, clearDrawable, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The clear button itself is kept, so it shows again when the field is reattached.
        drawableBounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    drawableBounds = clearDrawable.getBounds();
                    int iw = clearDrawable.getIntrinsicWidth();
                    int touchX = (int) event.getX();
                    int bw = drawableBounds.width();
                    // getRight() - getLeft() is the view width, so the hit area is the rightmost
                    // two drawable widths. With a 600 px field and 40 px bounds, a release past x
                    // = 520 clears the text.
                    if (touchX > getRight() - bw * 2 - getLeft()) {
                        setText("");
                        // Turning the release into a cancel before the superclass sees it stops it
                        // from being handled as a normal tap.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // 获取清除按钮
        if (right != null)
            clearDrawable = right;
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
