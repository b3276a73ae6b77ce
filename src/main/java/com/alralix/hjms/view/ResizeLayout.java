package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that reports each change of its size, so a screen can tell the soft keyboard opening
 * (the layout shrinks) from closing.
 */
public class ResizeLayout extends LinearLayout {

    private OnResizeListener listener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
            listener.onLayoutChanged(w, h, oldw, oldh);
        }
    }

    /** a listener takes the size change under either name */
    public interface OnResizeListener {

        default void onResize(int w, int h, int oldw, int oldh) {
        }

        default void onLayoutChanged(int w, int h, int oldw, int oldh) {
        }
    }
}
