/*
 * Dispatches three message codes to MyScheduleActvity. Two carry a chosen date in obj as
 * year-month-day text and a day number in arg1; each stores them, loads that day's schedule, and
 * then can move the month calendar, without animation, to the matching month and day. The third
 * code builds the calendars.
 */
package com.alralix.hjms.activity;

import android.os.Handler;
import android.os.Message;

import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.calendar.CalendarRange;

/**
 * Runs calendar updates for MyScheduleActvity on the handler's thread, including the calendar
 * set-up request that ScheduleTickTask posts from its timer thread.
 */
class ScheduleMessageHandler extends Handler {
    final MyScheduleActvity activity;

    ScheduleMessageHandler(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // arg2 decides whether to re-sync: only when it is 1 is obj parsed back into
            // selectedDateParts and the month calendar moved.
            case 1314: {
                this.activity.selectedDate = (String) message.obj;
                this.activity.selectedDay = message.arg1;
                this.activity.pendingSelectIndex = message.arg2;
                LogUtil.verbose("butcher", "mSelectTime--103-->" + this.activity.selectedDate);
                this.activity.loadScheduleList(this.activity.selectedDate);
                if (1 == this.activity.pendingSelectIndex) {
                    this.activity.weekDayNames = this.activity.selectedDate.split("-");
                    this.activity.selectedDateParts[0] = Integer.parseInt(this.activity.weekDayNames[0]);
                    // The text month is 1-based and the calendar month 0-based, so 1 is
                    // subtracted; e.g. a middle part of 03 becomes 2.
                    this.activity.selectedDateParts[1] = Integer.parseInt(this.activity.weekDayNames[1]) - 1;
                    this.activity.selectedDateParts[2] = Integer.parseInt(this.activity.weekDayNames[2]);
                    // A year below CalendarRange.MIN_YEAR leaves the month calendar where it is;
                    // the schedule was still loaded above.
                    if (this.activity.selectedDateParts[0] >= CalendarRange.MIN_YEAR) {
                        int position = this.activity.monthIndexer.getPosition(this.activity.selectedDateParts[0], this.activity.selectedDateParts[1]);
                        this.activity.monthAdapter.selectDate(this.activity.selectedDateParts[0], this.activity.selectedDateParts[1], this.activity.selectedDateParts[2]);
                        this.activity.monthPager.setCurrentItem(position, false);
                        return;
                    }
                    return;
                }
                return;
            }
            // Here the month target comes not from obj but from the week pager's current page via
            // weekAdapter.getWeekDate.
            case 1315: {
                this.activity.selectedDate = (String) message.obj;
                this.activity.selectedDay = message.arg1;
                LogUtil.verbose("butcher", "mSelectTime--122-->" + this.activity.selectedDate);
                this.activity.loadScheduleList(this.activity.selectedDate);
                int[] date = this.activity.weekAdapter.getWeekDate(this.activity.weekPager.getCurrentItem());
                // Same lower bound: a week before MIN_YEAR still loads the schedule but does not
                // move the month pager.
                if (date[0] >= CalendarRange.MIN_YEAR) {
                    int position = this.activity.monthIndexer.getPosition(date[0], date[1]);
                    this.activity.monthAdapter.selectDate(date[0], date[1], date[2]);
                    this.activity.monthPager.setCurrentItem(position, false);
                    return;
                }
                return;
            }
            // Posted by ScheduleTickTask so the calendars are built on this handler's thread rather
            // than on the timer thread.
            case 3224339:
                this.activity.initCalendars();
                return;
            default:
                return;
        }
    }
}
