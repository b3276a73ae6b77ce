/*
 * Keeps a horizontal row of text tabs in step with a ViewPager. setViewPager attaches pageListener
 * and builds one TextView per adapter page in tabsContainer; notifyDataSetChanged rebuilds them
 * whenever titles or layout settings change. While the pager scrolls, the listener stores the page
 * position and fraction, scrolls the strip toward that tab and redraws, and onDraw paints the
 * indicator under the current tab, blended toward the next one. Selecting a page recolours the
 * tabs. Until setViewPager is called, notifyDataSetChanged leaves no tabs.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of the pager (its page titles), with a line under the
 * current tab that follows the pager as it scrolls. Tapping a tab turns the pager to that page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** the pager the tabs belong to */
    ViewPager pager;

    /**
     * The only child of the scroll view; it holds the tab TextViews in page order, so child i is
     * the tab for page i.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0xFF3F8CE8;
    /**
     * Set in the constructor to 2dp in pixels; the indicator rises this many pixels from the
     * bottom edge.
     */
    private int indicatorHeight;
    private int tabPadding;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF3F8CE8;
    private boolean shouldExpand = false;
    /**
     * Page count at the last rebuild; onDraw uses it to skip drawing and to test whether a next
     * tab exists.
     */
    private int tabCount;
    /**
     * Pager position and the fraction scrolled toward the next page, set by onPageScrolled and
     * reset by notifyDataSetChanged; onDraw reads both to place the indicator.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // getChildAt returns null for an index with no tab, for example when the pager reports
            // a page before the tabs were rebuilt.
            if (position < tabsContainer.getChildCount()) {
                View tab = tabsContainer.getChildAt(position);
                // Puts the point positionOffset of the way across the tab one third of the strip's
                // width from its left edge; e.g. tab left 300, width 200, offset 0.5 and strip
                // width 900 give scrollTo(300 + 100 - 300) = 100.
                scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only the text colours change here; the indicator position comes from onPageScrolled.
            updateTabStyles();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the container stretch to the visible width, so weighted tabs can
        // share it; setWillNotDraw(false) is needed because onDraw, which paints the indicator, is
        // otherwise skipped.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so it no longer moves this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // A null pager throws here.
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** builds the tabs again from the pager's titles */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no pager or no adapter, tabCount becomes 0 and the strip stays empty.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        tabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title still gets a tab, shown empty, so tab i keeps matching page i.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(createTabClickListener(i));
            // With shouldExpand each tab gets width 0 and weight 1, so all tabs split the width
            // evenly; otherwise each is as wide as its text plus tabPadding on each side.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The old offset may point between tabs that no longer exist, so the indicator restarts at
        // rest under the pager's current page.
        if (pager != null) {
            currentPosition = pager.getCurrentItem();
            currentPositionOffset = 0f;
        }
        updateTabStyles();
        invalidate();
    }

    /** the same as notifyDataSetChanged: tab titles and the current tab again from the pager */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Package-visible hook: a subclass returns its own listener per tab; index is the page
     * position.
     */
    View.OnClickListener createTabClickListener(int index) {
        return new TabClickListener(this, index);
    }

    private void updateTabStyles() {
        // -1 when there is no pager, so every tab gets the unselected colour.
        int selected = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedTextColor : textColor);
        }
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    /** true: the tabs share the whole width */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Without a pager there are no tabs to rebuild; the flag takes effect at the next
        // notifyDataSetChanged.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /** colours of the other tabs and of the current tab */
    public void setTextColorResources(int unselectedResId, int selectedResId) {
        textColor = getResources().getColor(unselectedResId);
        selectedTextColor = getResources().getColor(selectedResId);
        // Recolours existing tabs at once; rebuilt tabs get the colours through updateTabStyles in
        // notifyDataSetChanged.
        updateTabStyles();
    }

    /** same as setTextColorResources */
    public void setTextColorsResource(int unselectedResId, int selectedResId) {
        setTextColorResources(unselectedResId, selectedResId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing in the layout editor, with no tabs, or when the stored position has no tab
        // yet.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // between two pages the line slides from one tab to the next
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: with offset 0.25, the current tab spanning 0 to 100 and the next one
            // 100 to 240, the line runs from 25 to 135.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        indicatorPaint.setColor(indicatorColor);
        int height = getHeight();
        // The line spans the full height of indicatorHeight along the view's bottom edge.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }
}
