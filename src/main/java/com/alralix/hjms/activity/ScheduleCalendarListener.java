/*
 * Turns the calendar's change, hide and show callbacks into single actions on MyScheduleActvity.
 * Three ready flags let each callback act once until another re-arms it: a change re-arms hide and
 * show, a hide re-arms show and change, and a show re-arms hide and change.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.view.calendar.CalendarView;

class ScheduleCalendarListener implements CalendarView.CalendarStateListener {
    private boolean changeReady = true;
    private boolean hideReady = true;
    private boolean showReady = true;
    final MyScheduleActvity activity;

    ScheduleCalendarListener(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void onChange(boolean finished) {
        if (this.changeReady) {
            this.hideReady = true;
            this.showReady = true;
            this.changeReady = false;
            // An unfinished change clears hasPendingSync and posts syncMonthToWeek to uiHandler
            // instead of running it inline.
            if (!finished) {
                this.activity.hasPendingSync = false;
                this.activity.uiHandler.post(new ScheduleCalendarQueryRunnable(this));
            }
        }
    }

    @Override
    public void onHide() {
        if (this.hideReady) {
            // Clearing scrollEnabled stops ScheduleMonthPageListener.onPageSelected from rewriting
            // the date until the next month page scroll sets it again.
            this.activity.scrollEnabled = false;
            this.activity.uiHandler.post(new ScheduleCalendarTitleRunnable(this));
            this.hideReady = false;
            this.showReady = true;
            this.changeReady = true;
        }
    }

    @Override
    public void onShow() {
        if (this.showReady) {
            this.hideReady = true;
            this.showReady = false;
            this.changeReady = true;
            this.activity.headerTimeText.setText(this.activity.monthIndexer.getTitle(this.activity.monthPager.getCurrentItem()));
            this.activity.weekPager.setVisibility(View.INVISIBLE);
        }
    }
}
