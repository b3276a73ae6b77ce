/*
 * A LazyViewPager whose height fits its tallest child and whose paging can be switched off.
 * onMeasure measures every child with an unbounded height and fixes the pager to the largest
 * result. Both touch callbacks first call setEnableGesture(true) on any attached SwipeBackLayout.
 * They then either refuse the event when noScroll is set or hand it to the superclass.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FitViewPager extends LazyViewPager {
    private boolean noScroll = false;
    private SwipeBackLayout swipeBackLayout;

    public FitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitViewPager(Context context) {
        super(context);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setSwipeBackLayout(SwipeBackLayout swipeBackLayout) {
        this.swipeBackLayout = swipeBackLayout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(true);
        }
        // Returning false from both callbacks means the pager neither intercepts nor handles the
        // gesture, so swipes do not change pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(true);
        }
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            // Example: children measuring 300 and 420 px tall make the pager exactly 420 px high.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
