package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that keeps telling its listener the scroll position after the finger lifts, until
 * the fling has come to rest (TopScrollHandler polls it).
 */
public class TopScrollView extends ScrollView {

    final TopScrollHandler handler = new TopScrollHandler(this);
    OnScrollListener scrollListener;
    /** the position last seen by the handler */
    int scrollPosition;

    public TopScrollView(Context context) {
        super(context);
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            scrollListener.onScrolled(scrollPosition = getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollListener {

        void onScrolled(int scrollY);
    }
}
