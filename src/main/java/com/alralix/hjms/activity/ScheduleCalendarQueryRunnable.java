/*
 * Runs MyScheduleActvity.syncMonthToWeek when ScheduleCalendarListener.onChange posts it to the
 * activity's uiHandler.
 */
package com.alralix.hjms.activity;

class ScheduleCalendarQueryRunnable implements Runnable {
    final ScheduleCalendarListener listener;

    ScheduleCalendarQueryRunnable(ScheduleCalendarListener scheduleCalendarListener) {
        this.listener = scheduleCalendarListener;
    }

    @Override
    public void run() {
        this.listener.activity.syncMonthToWeek();
    }
}
