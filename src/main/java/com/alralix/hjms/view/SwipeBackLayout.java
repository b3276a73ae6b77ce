/*
 * Wraps an activity's whole content so a rightward drag starting near the screen's left edge
 * slides it away and finishes the activity. onInterceptTouchEvent takes over a clear horizontal
 * drag from the edge, onTouchEvent scrolls this layout after the finger, and on release a Scroller
 * runs either back to rest or off to the right, played out by computeScroll.
 */
package com.alralix.hjms.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Lets the user close a screen by swiping it away to the right from its left edge.
 * attachToActivity puts this layout between the window's decor and the screen's content.
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private final int touchSlop;
    private final int edgeSize;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * Set when a release chose to close, so computeScroll finishes the activity once the slide
     * ends.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A drag only starts inside this strip, 24dp wide, measured against raw screen X.
        edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
    }

    /** moves the activity's content into this layout, which takes its place in the decor */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // With no content, or with this layout already in place, there is nothing to move, so a
        // second call leaves the tree as it is.
        if (decorChild == null || decorChild == this) {
            return;
        }
        decorChild.setBackgroundColor(Color.WHITE);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = Math.abs(ev.getRawY() - downY);
                // Takes over only when the touch went down in the edge strip and the finger has
                // since moved right past the touch slop and more sideways than vertically;
                // returning true sends the rest of the gesture to onTouchEvent.
                if (downX <= edgeSize && dx > touchSlop && dx > dy) {
                    dragging = true;
                    lastX = ev.getRawX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                // Keeps receiving this gesture only if it began in the edge strip.
                return downX <= edgeSize;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                if (!dragging && x - downX > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger right makes scrollX more negative, which shifts the
                    // content right: from 0, a 30 pixel move gives -30; the min stops the content
                    // from moving left of its resting place.
                    int scrollX = getScrollX() - (int) (x - lastX);
                    scrollTo(Math.min(0, scrollX), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; the tracker is recycled here and obtained
                // again on the next gesture.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    // past half the width, or a quick fling, closes the screen
                    if (-getScrollX() > getWidth() / 2 || velocity > 1000) {
                        // With a width of 1080, a slide of 600 passes half (540) and closes; a
                        // slide of 300 closes only if the finger moved right faster than 1000
                        // pixels per second.
                        finishing = true;
                        // Slides the rest of the way to minus the width over 250 ms; the other
                        // branch springs back to 0.
                        scroller.startScroll(getScrollX(), 0, -getWidth() - getScrollX(), 0, 250);
                    } else {
                        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
                    }
                    postInvalidate();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && finishing && activity != null) {
                finishing = false;
                // The content has already slid away, so the activity closes with no window
                // animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
