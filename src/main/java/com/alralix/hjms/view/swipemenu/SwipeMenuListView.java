package com.alralix.hjms.view.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows swipe left to show the menu that the creator made for them; a tap on a
 * menu item goes to the menu item click listener with the row's position and the item's index.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuHelper swipeHelper;

    public SwipeMenuListView(Context context) {
        super(context);
        swipeHelper = new SwipeMenuHelper(this);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeHelper = new SwipeMenuHelper(this);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipeHelper = new SwipeMenuHelper(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(swipeHelper.wrap(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        swipeHelper.setMenuCreator(creator);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        swipeHelper.setOnMenuItemClickListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeHelper.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeHelper.onTouchEvent(ev)) {
            // the row has the swipe; the list lets go of any press or scroll it began
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** told which menu item of which row was tapped */
    public interface OnMenuItemClickListener {

        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
