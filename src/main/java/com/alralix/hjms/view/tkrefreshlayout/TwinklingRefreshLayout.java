/*
 * Moves the wrapped content down by setting its translationY when a downward drag starts at the
 * content's top, and shows a spinner in the band this uncovers. onInterceptTouchEvent decides when
 * a drag becomes a pull, and onTouchEvent turns finger movement into an offset. On release the
 * content either springs back or opens to the header height and calls onRefresh. While refreshing
 * is set, both touch methods stand aside, so the content cannot be pulled again until
 * finishRefreshing clears the flag and animates it closed. Every offset change, dragged or
 * animated, goes through setOffset.
 */
package com.alralix.hjms.view.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child; pulling it down from its top shows a spinner above it. Let go past
 * the header's height, the layout stays open and the listener refreshes (onRefresh);
 * finishRefreshing() closes it when the refresh is done. The listener also hears the pull
 * (onPullingDown) and the release (onPullDownReleasing), where fraction is the pull against the
 * header height.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final long ANIMATION_MILLIS = 250;

    /**
     * Pixel sizes from dp: at density 2 the header is 120px and a pull stops at 300px, so a
     * release at 120px or more refreshes.
     */
    private final int headerHeight;
    private final int maxPull;
    private final int touchSlop;
    private final ProgressBar spinner;
    /**
     * The child that gets moved; it stays null until inflation finishes, and the touch methods and
     * finishRefreshing do nothing while it is null.
     */
    private View content;
    private OnRefreshListener listener;
    /**
     * downY is where the gesture began and is used for the slop test; lastY is the previous finger
     * position and is used for the step of each move.
     */
    private float downY;
    private float lastY;
    private boolean pulling;
    private boolean refreshing;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        maxPull = (int) (150 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The spinner is added here, so it sits in a 30dp square centered in the header band: at
        // density 2, topMargin is (120 - 60) / 2 = 30px.
        spinner = new ProgressBar(context);
        spinner.setVisibility(INVISIBLE);
        int size = (int) (30 * density);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (headerHeight - size) / 2;
        addView(spinner, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // The last child that is not the spinner becomes the content; bringToFront then draws
            // the spinner above it.
            if (getChildAt(i) != spinner) {
                content = getChildAt(i);
            }
        }
        spinner.bringToFront();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while refreshing, so the opened content keeps its own touches.
        if (content == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only for a downward move past the touch slop while the content
                // cannot scroll further up; otherwise the child keeps the gesture.
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = true;
                    // Restarting lastY here keeps the slop distance out of the offset, so the
                    // content does not jump when the pull begins.
                    lastY = ev.getY();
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
        if (content == null || refreshing) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            // Taking the down keeps the rest of the gesture coming here when no child took it.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    return true;
                }
                // the content follows half the finger, up to maxPull
                float offset = Math.max(0, Math.min(maxPull, content.getTranslationY() + (event.getY() - lastY) / 2));
                // Example at density 2: with a translation of 100 and a finger move of 40px down,
                // offset is 120 and fraction is 120 / 120 = 1.0; moving up lowers it, but never
                // below 0.
                lastY = event.getY();
                setOffset(offset);
                if (listener != null) {
                    listener.onPullingDown(this, offset / headerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The choice goes by the translation, not the finger: at or past the header
                    // height the layout opens, and below it springs back.
                    if (content.getTranslationY() >= headerHeight) {
                        startRefresh();
                    } else {
                        animateTo(0, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void setOffset(float offset) {
        content.setTranslationY(offset);
        // The spinner shows only while the content is moved down at all.
        spinner.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    private void startRefresh() {
        // The flag is set before the animation, so touches are ignored for the whole open state,
        // including during the callback.
        refreshing = true;
        // Runs from wherever the release left the content, up to maxPull, to the header height;
        // releasing is false, so no onPullDownReleasing calls come from this.
        animateTo(headerHeight, false);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** closes the header when the refresh is done */
    public void finishRefreshing() {
        if (content == null) {
            return;
        }
        // Clearing the flag first lets touches through again while the header closes;
        // onFinishRefresh comes only after the closing animation ends.
        refreshing = false;
        ValueAnimator animator = animateTo(0, true);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onFinishRefresh();
                }
            }
        });
    }

    /** moves the content to target; releasing tells the listener the fraction on the way */
    private ValueAnimator animateTo(float target, final boolean releasing) {
        // Starts from the current translation, so it continues from a drag or a running open. The
        // started animator is returned so the caller can add listeners.
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationY(), target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction is 1.0 with the content at the header height and 0 when closed.
                float offset = (Float) animation.getAnimatedValue();
                setOffset(offset);
                if (releasing && listener != null) {
                    listener.onPullDownReleasing(TwinklingRefreshLayout.this, offset / headerHeight);
                }
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Hears the layout: onRefresh to refresh, onPullingDown while pulled, onPullDownReleasing
     * while springing back, onFinishRefresh once closed after a refresh. Each does nothing until
     * overridden.
     */
    public abstract static class OnRefreshListener {

        public OnRefreshListener() {
        }

        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        }

        public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
        }

        public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
        }

        public void onFinishRefresh() {
        }
    }
}
