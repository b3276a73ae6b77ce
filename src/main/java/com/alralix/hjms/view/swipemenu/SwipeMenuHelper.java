package com.alralix.hjms.view.swipemenu;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The swipe-menu part of a list: wraps its adapter, follows horizontal swipes on a row to open or
 * shut the row's menu, and reports the menu item clicked. Used by SwipeMenuListView and by the
 * pull-to-refresh list with swipe menus.
 */
public class SwipeMenuHelper {

    private static final int STATE_NONE = 0;
    private static final int STATE_X = 1;
    private static final int STATE_Y = 2;

    private final ListView listView;
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener;
    private ListAdapter adapter;

    private SwipeMenuLayout touchView;
    private SwipeMenuLayout openedView;
    private float downX;
    private float downY;
    private float lastX;
    private int touchState = STATE_NONE;

    public SwipeMenuHelper(ListView listView) {
        this.listView = listView;
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    /** the adapter the list should show: the screen's adapter, wrapped once a creator is set */
    public ListAdapter wrap(ListAdapter adapter) {
        this.adapter = adapter;
        if (adapter == null || menuCreator == null) {
            return adapter;
        }
        return new SwipeMenuAdapter(listView.getContext(), adapter, this);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
        if (adapter != null) {
            // rows made before have no menu; the adapter is set again to make them anew
            listView.setAdapter(adapter);
        }
    }

    public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    void createMenu(SwipeMenu menu) {
        menuCreator.create(menu);
    }

    void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
        }
        layout.smoothCloseMenu();
        if (openedView == layout) {
            openedView = null;
        }
    }

    /** shuts the open menu, if any */
    public void close() {
        if (openedView != null) {
            openedView.smoothCloseMenu();
            openedView = null;
        }
    }

    /** true once the touch is a horizontal swipe on a row, so the list takes the events */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkSwipe(ev);
            default:
                return false;
        }
    }

    /** true when the event went to a row's swipe; the list then leaves it alone */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touchState == STATE_NONE) {
                    checkSwipe(ev);
                }
                if (touchState == STATE_X) {
                    touchView.swipe((int) (ev.getX() - lastX));
                    lastX = ev.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == STATE_X) {
                    touchState = STATE_NONE;
                    if (touchView.isOpenEnough()) {
                        touchView.smoothOpenMenu();
                        openedView = touchView;
                    } else {
                        touchView.smoothCloseMenu();
                    }
                    return true;
                }
                touchState = STATE_NONE;
                return false;
            default:
                return false;
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        touchState = STATE_NONE;
        int position = listView.pointToPosition((int) downX, (int) downY);
        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
        touchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (openedView != null && openedView != touchView) {
            close();
        }
    }

    private boolean checkSwipe(MotionEvent ev) {
        if (touchState == STATE_NONE && touchView != null) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            if (dy > touchSlop && dy > dx) {
                touchState = STATE_Y;
            } else if (dx > touchSlop) {
                touchState = STATE_X;
                lastX = ev.getX();
            }
        }
        return touchState == STATE_X;
    }
}
