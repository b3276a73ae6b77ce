package com.alralix.hjms.view.calendar;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Lets the list under the month calendar be dragged up over it, folding the calendar to the week
 * of the chosen day, and dragged down again to unfold it. The state listener hears when a drag
 * starts (onChange: false when it starts from the folded state), when the calendar has folded
 * (onHide) and when it has unfolded (onShow).
 */
public class CalendarView {

    private static final long SETTLE_MILLIS = 200;

    private final ListView listView;
    private final ViewPager monthPager;
    private final int touchSlop;
    private CalendarStateListener stateListener;
    private boolean folded = false;
    private boolean dragging = false;
    private float downY;
    private float lastY;

    public CalendarView(ListView listView, ViewPager monthPager) {
        this.listView = listView;
        this.monthPager = monthPager;
        touchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public void setStateListener(CalendarStateListener listener) {
        stateListener = listener;
    }

    /**
     * Moves the list and the month pager with a touch on the list. listOffset is how far the list
     * goes up when folded; monthOffset how far the month pager goes up then, so that the chosen
     * week stays in view. True when the touch moved the calendar.
     */
    public boolean handleTouch(MotionEvent event, float listOffset, float monthOffset) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                if (!dragging) {
                    if (Math.abs(y - downY) < touchSlop) {
                        return false;
                    }
                    boolean up = y < downY;
                    if ((!folded && up) || (folded && !up && listAtTop())) {
                        dragging = true;
                        lastY = y;
                        if (stateListener != null) {
                            stateListener.onChange(!folded);
                        }
                    } else {
                        return false;
                    }
                }
                float translation = Math.max(-listOffset, Math.min(0, listView.getTranslationY() + y - lastY));
                lastY = y;
                listView.setTranslationY(translation);
                monthPager.setTranslationY(listOffset == 0 ? 0 : translation / listOffset * monthOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                folded = -listView.getTranslationY() > listOffset / 2;
                listView.animate().translationY(folded ? -listOffset : 0).setDuration(SETTLE_MILLIS);
                monthPager.animate().translationY(folded ? -monthOffset : 0).setDuration(SETTLE_MILLIS);
                if (stateListener != null) {
                    if (folded) {
                        stateListener.onHide();
                    } else {
                        stateListener.onShow();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private boolean listAtTop() {
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
    }

    public interface CalendarStateListener {

        /** a drag has started; finished is false when it starts from the folded calendar */
        void onChange(boolean finished);

        /** the calendar has folded to one week */
        void onHide();

        /** the calendar is whole again */
        void onShow();
    }
}
