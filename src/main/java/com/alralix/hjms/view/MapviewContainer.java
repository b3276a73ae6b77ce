/*
 * A LinearLayout that keeps a touch gesture for itself: while a finger is down its ancestors are
 * told not to intercept, and it reports every event as handled.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MapviewContainer extends LinearLayout {

    public MapviewContainer(Context context) {
        super(context);
    }

    public MapviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapviewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按下时阻止父控件拦截触摸事件，抬起时恢复
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        super.onTouchEvent(ev);
        // Returning true whatever the superclass returned keeps the later move and up events of
        // the gesture coming to this view.
        return true;
    }
}
