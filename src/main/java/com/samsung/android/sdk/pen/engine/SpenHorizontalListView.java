/*
 * Lays out every item of a ListAdapter side by side in one row and scrolls that row horizontally.
 * Setting an adapter calls reset, which drops all children and the scroll state. The next onLayout
 * adds one view per item, measures each at its natural width and the view's height, derives maxX
 * from the row width, clamps nextX into 0..maxX and places the children from -currentX. Touches
 * feed a GestureDetector in both onInterceptTouchEvent and onTouchEvent, and handleFling starts a
 * Scroller whose position onLayout reads into nextX. reset, setScrollPosition, handleFling and
 * onLayout synchronize on the view when they change this shared state.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A single row of the adapter's views that scrolls sideways by drag and fling. nextX is the
 * scroll position asked for; the next layout clamps it to 0..maxX and places the children.
 */
public class SpenHorizontalListView extends AdapterView<ListAdapter> {

    public interface HorizontalScrollListener {
        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }

    boolean atStart = true;
    boolean dataChanged = false;
    /**
     * Returned by onInterceptTouchEvent, so children keep the gesture unless it is true;
     * finishTouch clears it on every up or cancel.
     */
    boolean scrolling = false;
    int nextX = 0;
    /**
     * MAX_VALUE marks a limit not yet known because no layout has run since reset; canScrollRight
     * then answers false and a fling is bounded to 0..0.
     */
    int maxX = Integer.MAX_VALUE;
    EdgeEffect leftEdge;
    EdgeEffect rightEdge;
    HorizontalScrollListener scrollListener;

    private int currentX = 0;
    private ListAdapter adapter;
    private final ListDataObserver dataObserver = new ListDataObserver(this);
    private final GestureDetector gestureDetector;
    private final Scroller scroller;

    public SpenHorizontalListView(Context context) {
        super(context);
        this.gestureDetector = new GestureDetector(context, new ListGestureListener(this));
        this.scroller = new Scroller(context);
        this.leftEdge = new EdgeEffect(context);
        this.rightEdge = new EdgeEffect(context);
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this.dataObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    public void setScrollListener(HorizontalScrollListener listener) {
        this.scrollListener = listener;
    }

    synchronized void reset() {
        this.currentX = 0;
        this.nextX = 0;
        this.maxX = Integer.MAX_VALUE;
        this.atStart = true;
        this.scroller.forceFinished(true);
        removeAllViewsInLayout();
    }

    public void setScrollPosition(int x) {
        synchronized (this) {
            this.scroller.forceFinished(true);
            // Not range-checked here: the layout it requests clamps it, so 500 on a row whose maxX
            // is 150 settles at 150, and -20 settles at 0.
            this.nextX = x;
        }
        requestLayout();
    }

    public int getScrollPosition() {
        return this.currentX;
    }

    public boolean canScrollLeft() {
        return this.currentX > 0;
    }

    public boolean canScrollRight() {
        return this.maxX != Integer.MAX_VALUE && this.currentX < this.maxX;
    }

    boolean handleDown(MotionEvent event) {
        this.scroller.forceFinished(true);
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Starts from nextX, the last position asked for, not currentX. The velocity is
            // negated because a finger moving right (positive velocityX) must lower the scroll
            // position.
            this.scroller.fling(this.nextX, 0, (int) -velocityX, 0, 0, this.maxX == Integer.MAX_VALUE ? 0 : this.maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        // Ending the gesture here too matters when a child keeps the touch, since this view's
        // onTouchEvent then never sees the up or cancel.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            finishTouch();
        }
        return this.scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event already went to the detector in onInterceptTouchEvent.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            this.gestureDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            finishTouch();
        }
        return true;
    }

    private void finishTouch() {
        this.scrolling = false;
        this.leftEdge.onRelease();
        this.rightEdge.onRelease();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's height as a ceiling (AT_MOST) unless the parent set no limit,
        // and any width they want.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int totalWidth = 0;
        int maxHeight = 0;
        if (this.adapter != null) {
            for (int i = 0; i < this.adapter.getCount(); i++) {
                // No convertView is offered, so each measure pass asks the adapter for views that
                // are only measured here and never attached.
                View child = this.adapter.getView(i, null, this);
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
                totalWidth += child.getMeasuredWidth();
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.adapter == null) {
            return;
        }
        // Children are rebuilt when dataChanged is set or the child count no longer matches the
        // adapter; otherwise the existing views are kept and only placed again.
        if (this.dataChanged || getChildCount() != this.adapter.getCount()) {
            this.dataChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; i < this.adapter.getCount(); i++) {
                View child = this.adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        if (this.scroller.computeScrollOffset()) {
            this.nextX = this.scroller.getCurrX();
        }
        int height = bottom - top;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            totalWidth += child.getMeasuredWidth();
        }
        // Example: children 100, 150 and 200 wide in a 300 px view give totalWidth 450 and maxX
        // 150; a row narrower than the view gives 0, so it cannot scroll.
        this.maxX = Math.max(0, totalWidth - (right - left));
        if (this.nextX <= 0) {
            this.nextX = 0;
            this.scroller.forceFinished(true);
        }
        // Hitting either end stops the fling, so no further runnable is posted for it below.
        if (this.nextX >= this.maxX) {
            this.nextX = this.maxX;
            this.scroller.forceFinished(true);
        }
        this.currentX = this.nextX;
        this.atStart = this.currentX == 0;
        // Children are laid end to end from -currentX: with currentX 150 and widths 100, 150 and
        // 200 they start at -150, -50 and 100.
        int x = -this.currentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        if (!this.scroller.isFinished()) {
            post(new ListLayoutRunnable(this));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean more = false;
        if (!this.leftEdge.isFinished()) {
            int save = canvas.save();
            // EdgeEffect draws along the top of its own frame. Rotating by 270 degrees and
            // shifting by the height puts that frame on the left side, and 90 degrees with a shift
            // by the width puts it on the right, which is why the size is given as height by
            // width.
            canvas.rotate(270.0f);
            canvas.translate(-getHeight(), 0.0f);
            this.leftEdge.setSize(getHeight(), getWidth());
            more = this.leftEdge.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (!this.rightEdge.isFinished()) {
            int save = canvas.save();
            canvas.rotate(90.0f);
            canvas.translate(0.0f, -getWidth());
            this.rightEdge.setSize(getHeight(), getWidth());
            more |= this.rightEdge.draw(canvas);
            canvas.restoreToCount(save);
        }
        // draw returns true while a glow still animates, so another frame is asked for.
        if (more) {
            postInvalidateOnAnimation();
        }
    }
}
