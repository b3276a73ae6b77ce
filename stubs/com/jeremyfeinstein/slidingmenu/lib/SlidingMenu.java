// Stand-in for the SlidingMenu library's SlidingMenu: a view holding the content above a left
// menu and (in LEFT_RIGHT mode) a right menu; opening a menu slides the content aside so that
// behindOffset pixels of it stay visible, and a tap on that part slides it back.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int LEFT_RIGHT = 2;

    public static final int TOUCHMODE_NONE = 2;

    private static final int SHOWING_CONTENT = 0;
    private static final int SHOWING_MENU = 1;
    private static final int SHOWING_SECONDARY_MENU = 2;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryMenuFrame;
    private final FrameLayout contentFrame;

    private int mode = LEFT;
    private int touchModeAbove;
    private int behindOffset;
    private float behindScrollScale = 0.33f;
    private float fadeDegree;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private Drawable secondaryShadowDrawable;

    private int showing = SHOWING_CONTENT;
    /** How far the content is slid: positive shows the left menu, negative the right one. */
    private float contentOffset;
    private ValueAnimator slide;
    private boolean closingTap;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        secondaryMenuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        addView(menuFrame);
        addView(secondaryMenuFrame);
        addView(contentFrame);
        setWillNotDraw(false);
        applyOffset();
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, params);
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSecondaryMenu(int layoutResId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        secondaryMenuFrame.removeAllViews();
        secondaryMenuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        // Any value is stored without a check. SlidingMenu throws IllegalStateException for a mode
        // other than LEFT, RIGHT or LEFT_RIGHT, and RIGHT has no constant in this stub.
        this.mode = mode;
    }

    /** Kept only: the content never follows a swipe; the menus open through showMenu/showSecondaryMenu. */
    public void setTouchModeAbove(int touchMode) {
        // Any value is accepted here. SlidingMenu throws IllegalStateException for a value that is
        // not one of its TOUCHMODE constants.
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    public void setSecondaryShadowDrawable(int resId) {
        secondaryShadowDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        invalidate();
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        applyOffset();
    }

    public void showMenu() {
        slideTo(SHOWING_MENU);
    }

    public void showSecondaryMenu() {
        if (mode == LEFT_RIGHT) {
            slideTo(SHOWING_SECONDARY_MENU);
        }
    }

    public void showContent() {
        slideTo(SHOWING_CONTENT);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return showing != SHOWING_CONTENT;
    }

    private int behindWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private float offsetFor(int state) {
        if (state == SHOWING_MENU) {
            return behindWidth();
        }
        if (state == SHOWING_SECONDARY_MENU) {
            return -behindWidth();
        }
        return 0;
    }

    private void slideTo(int state) {
        showing = state;
        if (slide != null) {
            slide.cancel();
            slide = null;
        }
        float target = offsetFor(state);
        if (getWidth() == 0 || target == contentOffset) {
            contentOffset = target;
            applyOffset();
            return;
        }
        slide = ValueAnimator.ofFloat(contentOffset, target);
        slide.setDuration(250);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        slide.start();
    }

    private void applyOffset() {
        int behind = behindWidth();
        float open = behind == 0 ? 0 : Math.abs(contentOffset) / behind;
        float lag = (1 - open) * behind * behindScrollScale;
        contentFrame.setTranslationX(contentOffset);
        menuFrame.setVisibility(contentOffset > 0 ? VISIBLE : INVISIBLE);
        menuFrame.setTranslationX(-lag);
        secondaryMenuFrame.setVisibility(contentOffset < 0 ? VISIBLE : INVISIBLE);
        secondaryMenuFrame.setTranslationX(lag);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int behind = MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY);
        int tall = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuFrame.measure(behind, tall);
        secondaryMenuFrame.measure(behind, tall);
        contentFrame.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), tall);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int behind = behindWidth();
        menuFrame.layout(0, 0, behind, height);
        secondaryMenuFrame.layout(width - behind, 0, width, height);
        contentFrame.layout(0, 0, width, height);
        if (slide == null) {
            contentOffset = offsetFor(showing);
        }
        applyOffset();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (contentOffset == 0) {
            return;
        }
        int height = getHeight();
        int open = Math.round(Math.abs(contentOffset));
        int alpha = (int) (255 * fadeDegree * (1 - Math.abs(contentOffset) / Math.max(1, behindWidth())));
        if (contentOffset > 0) {
            if (alpha > 0) {
                canvas.save();
                canvas.clipRect(0, 0, open, height);
                canvas.drawColor(Color.argb(alpha, 0, 0, 0));
                canvas.restore();
            }
            if (shadowDrawable != null) {
                shadowDrawable.setBounds(open - shadowWidth, 0, open, height);
                shadowDrawable.draw(canvas);
            }
        } else {
            int edge = getWidth() - open;
            if (alpha > 0) {
                canvas.save();
                canvas.clipRect(edge, 0, getWidth(), height);
                canvas.drawColor(Color.argb(alpha, 0, 0, 0));
                canvas.restore();
            }
            if (secondaryShadowDrawable != null) {
                secondaryShadowDrawable.setBounds(edge, 0, edge + shadowWidth, height);
                secondaryShadowDrawable.draw(canvas);
            }
        }
    }

    /** While a menu is open, a tap on the visible strip of the content closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closingTap = isMenuShowing() && onContent(event.getX());
        }
        return closingTap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!closingTap) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            closingTap = false;
            if (onContent(event.getX())) {
                showContent();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            closingTap = false;
        }
        return true;
    }

    private boolean onContent(float x) {
        return x >= contentOffset && x <= getWidth() + contentOffset;
    }
}
