/*
 * Adds a header above the rows and a footer below them whose sizes follow the finger: onTouchEvent
 * grows the header when the list is at its top and pulled down, or the footer's bottom margin when
 * it is at its end and pulled up, by the finger's move divided by 1.8. On release it starts a
 * refresh or load-more if the pull went far enough, and a Scroller then springs the view back,
 * stepped by computeScroll. pullRefreshing and pullLoading stay set until stopRefresh or
 * stopLoadMore and block a second request meanwhile.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with pull-down-to-refresh and a load-more footer. Pulling the header past its height
 * and letting go calls the listener's onRefresh; pulling up at the end, or tapping the footer,
 * calls onLoadMore. The screen ends each with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /** pull-up distance past which letting go loads more */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /** the header and footer move by a third of the finger */
    private static final float OFFSET_RADIO = 1.8f;

    XListViewHeader headerView;
    View headerViewContent;
    /**
     * Header height a pull must pass to count as a refresh; while it is 0, updateHeaderHeight
     * gives a progress of 0.
     */
    int headerHeight;
    boolean pullRefreshing = false;
    XListViewListener listViewListener;
    XListViewFooter footerView;

    /**
     * -1 means no gesture is tracked; the next event then starts from its own position, so a first
     * MOVE gives a delta of 0.
     */
    private float lastY = -1;
    private Scroller scroller;
    /**
     * Which view the running Scroller animates: the header's visible height or the footer's bottom
     * margin.
     */
    private int scrollBack;
    private OnScrollListener scrollListener;
    private boolean enablePullRefresh = true;
    private boolean enablePullLoad = false;
    private boolean pullLoading;
    private boolean isFooterReady = false;
    /**
     * Taken from onScroll and counting header and footer views, so the last visible position
     * equals totalItemCount - 1 only when the last list item, the footer once added, is on screen.
     */
    private int totalItemCount;
    private ViewTreeObserver.OnGlobalLayoutListener heightListener;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers with the superclass because this class's setOnScrollListener only stores the
        // screen's listener, which onScroll and onScrollStateChanged forward to.
        super.setOnScrollListener(this);

        headerView = new XListViewHeader(context);
        headerViewContent = headerView.content;
        addHeaderView(headerView);

        footerView = new XListViewFooter(context);
        // Load-more starts off, so the footer starts hidden.
        footerView.hide();

        heightListener = new XListViewHeightListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
        footerView.setOnClickListener(new XListViewFooterClickListener(this));
    }

    /**
     * Lets a subclass read the header height and take footer taps with listeners of its own.
     */
    void useListeners(ViewTreeObserver.OnGlobalLayoutListener heightListener,
                      View.OnClickListener footerClickListener) {
        // The listener installed by the constructor is removed first so only one keeps running.
        getViewTreeObserver().removeOnGlobalLayoutListener(this.heightListener);
        this.heightListener = heightListener;
        getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
        footerView.setOnClickListener(footerClickListener);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes in once, after any header views the screen added
        if (!isFooterReady) {
            isFooterReady = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        headerViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /** same as setPullRefreshEnable */
    public void setPullEnabled(boolean enable) {
        setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enablePullLoad) {
            footerView.hide();
        } else {
            // Clears any load still marked running, so the next pull or tap can start one.
            pullLoading = false;
            footerView.show();
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /** turns load-more off and takes the footer out of sight */
    public void setPullLoadHide() {
        setPullLoadEnable(false);
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            // Cleared before the reset so resetHeaderHeight springs the header fully shut.
            pullRefreshing = false;
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /** with true, the header shows now as the time of the last refresh */
    public void setRefreshTime(boolean now) {
        // False leaves the shown time unchanged; true formats the current time as year-month-day
        // hour:minute.
        if (now) {
            headerView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        }
    }

    public void setXListViewListener(XListViewListener listener) {
        listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void startLoadMore() {
        // While a load runs, another pull or footer tap does nothing until stopLoadMore.
        if (pullLoading) {
            return;
        }
        pullLoading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (enablePullRefresh && !pullRefreshing) {
            // Progress is visible height over the refresh height: with a height of 100 and 150
            // showing, percent is 1.5 and the state READY, so letting go would refresh.
            float percent = headerHeight == 0 ? 0f : 1.0f * headerView.getVisiableHeight() / headerHeight;
            headerView.setState(headerView.getVisiableHeight() > headerHeight
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL, percent);
        }
        // Keeps the list on its first row while the header grows or shrinks.
        setSelection(0);
    }

    /** springs the header back: shut, or open at full height while refreshing */
    void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or under its full height is left where it is.
        if (pullRefreshing && height <= headerHeight) {
            return;
        }
        int finalHeight = 0;
        // Refreshing with 180 showing and a height of 100 springs back to 100; when not
        // refreshing, 180 springs to 0.
        if (pullRefreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollBack = SCROLLBACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        if (enablePullLoad && !pullLoading) {
            // More than 50 pixels of margin marks the footer ready to load.
            footerView.setState(height > PULL_LOAD_MORE_DELTA
                    ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        }
        footerView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollBack = SCROLLBACK_FOOTER;
            // Springs the margin back to 0; a margin of 0 or less starts nothing.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch wins when both ends are on screen; an open header also shrinks
                // as the finger moves up, since deltaY is then negative.
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // A finger move of 90 pixels opens the header by 50.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (enablePullLoad && getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Refreshes only when the header was pulled past its full height and no
                    // refresh is running yet.
                    if (enablePullRefresh && !pullRefreshing
                            && headerView.getVisiableHeight() > headerHeight) {
                        pullRefreshing = true;
                        headerView.setState(XListViewHeader.STATE_REFRESHING, 1f);
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    }
                    // Runs after pullRefreshing is set, so a refresh just begun keeps the header
                    // open at full height.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // The superclass still gets each event, so the rows scroll as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLLBACK_HEADER) {
                headerView.setVisiableHeight(scroller.getCurrY());
                // When the spring-back ends with no refresh running, the header returns to its
                // resting state.
                if (scroller.isFinished() && !pullRefreshing) {
                    headerView.setState(XListViewHeader.STATE_NORMAL, 0f);
                }
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            // Another frame is requested until the Scroller reports it is done.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Told of pull-down (onRefresh) and of load-more (onLoadMore).
     */
    public interface XListViewListener {

        void onLoadMore();

        void onRefresh();
    }

    /** the same listener under its other name */
    public interface IXListViewListener extends XListViewListener {
    }
}
