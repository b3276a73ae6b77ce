/*
 * ScrollView that reports each new vertical scroll offset to at most one listener. A touch flag
 * can be switched off so that touches neither start nor take over a scroll gesture. On devices
 * whose model name contains SM-T80 or SM-T70, the constructor replaces the vertical scrollbar
 * thumb drawable by reflection into View's internal scroll cache.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class SpenScrollView extends ScrollView {
    private ScrollListener scrollListener;
    private DrawableLoader resourceLoader;
    /**
     * Starts true; when false, ACTION_DOWN is not consumed and interception is refused.
     */
    private boolean touchEnabled = true;

    interface ScrollListener {
        public void onScrolled(int scrollY);
    }

    public SpenScrollView(Context context) {
        super(context);
        resourceLoader = new DrawableLoader(context, "", 1.0f);

        // On these models, replace the vertical scrollbar thumb through the hidden scroll cache
        if (Build.MODEL.contains("SM-T80") || Build.MODEL.contains("SM-T70")) {
            // Any reflection failure, such as a missing field or a null cache, is printed and the
            // default thumb stays.
            try {
                Field fieldScrollCache = View.class.getDeclaredField("mScrollCache");
                fieldScrollCache.setAccessible(true);
                Object mScrollCache = fieldScrollCache.get(this);

                Field fieldScrollBar = mScrollCache.getClass().getDeclaredField("scrollBar");
                fieldScrollBar.setAccessible(true);
                Object scrollBar = fieldScrollBar.get(mScrollCache);

                Method method = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
                method.setAccessible(true);

                Drawable thumbDrawable = resourceLoader.getDrawable("tw_scrollbar_holo_light");
                method.invoke(scrollBar, thumbDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new vertical offset t is passed on; the horizontal values are dropped.
            scrollListener.onScrolled(t);
        }
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A disabled view returns false for ACTION_DOWN, so it does not receive the rest of
            // that gesture; other actions still reach ScrollView.
            if (!touchEnabled) {
                result = touchEnabled;
                break;
            }
            // touch enabled: handle like any other action
        default:
            result = super.onTouchEvent(event);
            break;
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refusing to intercept leaves the gesture with the children while touch is disabled.
        if (!touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
