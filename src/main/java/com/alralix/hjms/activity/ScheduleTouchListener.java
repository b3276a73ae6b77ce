/*
 * Forwards every touch to the CalendarView's handleTouch, passing the activity's listOffset and
 * the selected row's offset, monthPanelHeight times monthAdapter.dayOffset (e.g. 40 × 3 = 120),
 * and returns its result as whether the touch is consumed.
 */
package com.alralix.hjms.activity;

import android.view.MotionEvent;
import android.view.View;

import com.alralix.hjms.view.calendar.CalendarView;

class ScheduleTouchListener implements View.OnTouchListener {
    final MyScheduleActvity activity;
    final CalendarView calendarView;

    ScheduleTouchListener(MyScheduleActvity myScheduleActvity, CalendarView calendarView) {
        this.activity = myScheduleActvity;
        this.calendarView = calendarView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.calendarView.handleTouch(event, this.activity.listOffset, this.activity.monthPanelHeight * this.activity.monthAdapter.dayOffset);
    }
}
