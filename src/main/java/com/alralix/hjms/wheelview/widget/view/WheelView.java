/*
 * Draws a column of adapter item views, built in a LinearLayout that is never attached, shifted so
 * the current item fills the band between two divider lines. Drags go through the GestureDetector
 * into doScroll, which adds pixels to scrollingOffset and turns each whole item height passed into
 * a change of currentItem. Flings and the final settle drive the same doScroll from the Scroller
 * in computeScroll. When a fling ends, justify scrolls to the nearest item, and finishScrolling
 * reports the end. Changes to which views are needed set itemsDirty, and the next onDraw rebuilds
 * them.
 */
package com.alralix.hjms.wheelview.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.alralix.hjms.wheelview.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items. The item in the middle is the current one; dragging or
 * flinging moves through the items and the wheel then settles on the nearest one. Changes of the
 * current item go to the changing listeners, start and end of a scroll to the scrolling listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Set from an exact measured height; while it is 0, getItemHeight uses 40dp.
     */
    private int itemHeight;

    /** holds the item views around the current item; drawn, never attached */
    private LinearLayout itemsLayout;
    /**
     * The index of the item in the layout's first child; onDraw uses it to place the current
     * item's row.
     */
    private int firstItem;
    private final List<View> recycledViews = new ArrayList<View>();
    private boolean itemsDirty = true;

    /**
     * Pixels the wheel is moved from the current item's resting place; a positive value moves
     * items down, toward lower indexes. doScroll keeps it under one item in the middle and at most
     * half an item past either end.
     */
    private int scrollingOffset;
    /**
     * Set from the first scroll or fling until finishScrolling, so start and finish are each
     * reported once per scroll.
     */
    private boolean scrollingPerformed;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * The Scroller's previous y, so computeScroll passes only the change; both fling and justify
     * start the Scroller at 0 and reset this to 0.
     */
    private int lastScrollY;
    /**
     * Tells computeScroll whether the running Scroller is the settle, which finishes when done, or
     * a fling, which settles when done.
     */
    private boolean justifying;

    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Adapter notices only mark the views for rebuilding; invalidateWheel may clamp the
            // current item without reporting it.
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or settle, so the finger takes the wheel where it
                // is; the leftover offset stays and the drag continues from it.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous minus the current finger y, so a downward drag gives a
                // positive delta.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // Bounds as wide as an int allow, so only isAtEnd stops a fling early; a downward
                // fling has positive velocity, as a downward drag does.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                postInvalidateOnAnimation();
                return true;
            }
        });
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidateWheel();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to index at once (kept within the items); the changing listeners hear of a change.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamped to the list: with 5 items, -2 gives 0 and 9 gives 4. The offset is dropped, so
        // the wheel rests exactly on the item.
        index = Math.max(0, Math.min(count - 1, index));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidateWheel();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Both adders share one list each, so a listener added through either is called the same way.
     */
    public void addChangedListener(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        addScrollingListener(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    private void invalidateWheel() {
        int count = getItemsCount();
        // When the data shrinks, the current item is pulled back to the last one, and the changing
        // listeners are not told.
        if (count > 0 && currentItem > count - 1) {
            currentItem = count - 1;
        }
        itemsDirty = true;
        invalidate();
    }

    /**
     * Moves the wheel by delta pixels; whole items passed change the current item.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        int height = getItemHeight();
        if (count == 0) {
            return;
        }
        // Example with height 80: current item 3, offset 0 and delta 170 give offset 170 and
        // passed 2, so the current item becomes 1 and the offset 10. Division truncates toward
        // zero, so negative offsets behave the same way.
        scrollingOffset += delta;
        int passed = scrollingOffset / height;
        int pos = currentItem - passed;
        if (pos < 0) {
            passed = currentItem;
            pos = 0;
            // With current item 1 and offset 200, passed becomes 1 and the offset is capped at 40
            // + 80 = 120, ending at 40, which is half an item past item 0. The last-item branch
            // mirrors this with negative numbers.
            scrollingOffset = Math.min(scrollingOffset, height / 2 + passed * height);
        } else if (pos > count - 1) {
            passed = currentItem - (count - 1);
            pos = count - 1;
            scrollingOffset = Math.max(scrollingOffset, -height / 2 + passed * height);
        }
        scrollingOffset -= passed * height;
        // Only a real change rebuilds the views and tells the listeners; movement within one item
        // just redraws.
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            itemsDirty = true;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /** settles on the nearest item */
    private void justify() {
        int height = getItemHeight();
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        // Within half an item the wheel goes back, and past that it goes on. With height 80,
        // offset 30 gives delta -30, and offset 50 gives 30, which doScroll turns into one item
        // passed. Past an end the offset is at most half an item, so the settle goes back to the
        // end item.
        int delta = -scrollingOffset;
        if (Math.abs(scrollingOffset) > height / 2) {
            delta = scrollingOffset > 0 ? height - scrollingOffset : -height - scrollingOffset;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling past the first or last item is stopped here and then settles through
            // justify; the settle is not stopped, since it may start past an end.
            if (!justifying && isAtEnd()) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
                return;
            }
            if (justifying) {
                justifying = false;
                // The offset is zeroed so the wheel rests exactly on the current item before the
                // end is reported.
                scrollingOffset = 0;
                finishScrolling();
            } else {
                justify();
            }
        }
    }

    private boolean isAtEnd() {
        int count = getItemsCount();
        return (currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && getParent() != null) {
            // While dragging, the parent is asked not to take the gesture, so a scrolling parent
            // does not steal vertical moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        // The detector starts any fling during ACTION_UP, so a finished Scroller here means the
        // finger lifted without one.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            // no fling was started: settle, or treat the touch as a tap
            if (scrollingPerformed) {
                justify();
            } else if (action == MotionEvent.ACTION_UP) {
                tapItem(event.getY());
            }
        }
        return true;
    }

    /** a tap above or below the middle moves the wheel to the tapped item */
    private void tapItem(float y) {
        int height = getItemHeight();
        int distance = (int) (y - getHeight() / 2f);
        // Rounds the distance from the middle to whole items: with height 80, 130 below gives (130
        // + 40) / 80 = 2, 50 above gives (-50 - 40) / 80 = -1, and less than 40 either way gives
        // 0.
        int items = (distance + (distance > 0 ? height / 2 : -height / 2)) / height;
        if (items != 0) {
            // setCurrentItem clamps the target, so a tap beyond the ends lands on the end item.
            setCurrentItem(currentItem + items, true);
        }
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /** rebuilds the item views for the items that can be seen around the current item */
    private void buildItems() {
        // Every current child goes to the pool before the layout is cleared, so views for the new
        // range are reused where possible.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycledViews.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One extra item on each side is there before it slides in: with 5 visible and current
        // item 10, items 7 to 13 are built, with fewer near the ends.
        int half = visibleItems / 2 + 1;
        firstItem = Math.max(0, currentItem - half);
        int last = Math.min(count - 1, currentItem + half);
        for (int i = firstItem; i <= last; i++) {
            View cached = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
            View view = viewAdapter.getItem(i, cached, itemsLayout);
            if (view != null) {
                // addView throws for a view that still has a parent, so such a view is detached
                // first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                itemsLayout.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, getItemHeight()));
            }
        }
        itemsDirty = false;
    }

    private void layoutItems(int width) {
        // Nothing else measures the unattached layout, so each draw measures it at the given width
        // and the sum of its row heights, then lays it out from the top.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // An exact height is split among the visible items, so 200px over 5 gives 40px rows;
        // otherwise rows use 40dp and the wheel asks for that times the count, capped under
        // AT_MOST.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
            height = heightSize;
            itemHeight = Math.max(1, heightSize / Math.max(1, visibleItems));
        } else {
            itemHeight = 0;
            height = getItemHeight() * visibleItems;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        // Rows are built with the item height, which may have just changed, so they are rebuilt on
        // the next draw.
        itemsDirty = true;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        if (itemsDirty) {
            buildItems();
        }
        layoutItems(getWidth());
        int height = getItemHeight();
        int centerTop = (getHeight() - height) / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Places the current item's row at centerTop, then applies the scroll offset: with height
        // 80, a 400px view, current item 10 and first item 7, the shift is 160 - 240 = -80,
        // putting row 3 at 160.
        canvas.translate(0, centerTop - (currentItem - firstItem) * height + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        // The two lines frame the middle row, which holds the current item when the wheel is at
        // rest.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
    }
}
