package com.alralix.hjms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuHelper;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

/**
 * The pull-to-refresh list whose rows also swipe open a menu (delete and the like).
 */
public class XListViewAndSwipeMenu extends XListView {

    private SwipeMenuHelper swipeHelper;

    public XListViewAndSwipeMenu(Context context) {
        super(context);
        init();
    }

    public XListViewAndSwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XListViewAndSwipeMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        swipeHelper = new SwipeMenuHelper(this);
        useListeners(new XListViewMenuHeightListener(this), new XListViewMenuClickListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(swipeHelper.wrap(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        swipeHelper.setMenuCreator(creator);
    }

    public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener listener) {
        swipeHelper.setOnMenuItemClickListener(listener);
    }

    /** shuts the open row menu */
    public void close() {
        swipeHelper.close();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeHelper.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeHelper.onTouchEvent(ev)) {
            // the row has the swipe; the list lets go of any press, scroll or pull it began
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface ListViewListener extends XListViewListener {
    }
}
