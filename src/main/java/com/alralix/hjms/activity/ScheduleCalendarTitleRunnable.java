/*
 * Posted from ScheduleCalendarListener.onHide: syncs week to month first, then sets the header
 * title from the week pager's current page, so the title follows the sync.
 */
package com.alralix.hjms.activity;

class ScheduleCalendarTitleRunnable implements Runnable {
    final ScheduleCalendarListener listener;

    ScheduleCalendarTitleRunnable(ScheduleCalendarListener scheduleCalendarListener) {
        this.listener = scheduleCalendarListener;
    }

    @Override
    public void run() {
        this.listener.activity.syncWeekToMonth();
        this.listener.activity.headerTimeText.setText(this.listener.activity.weekIndexer.getTitle(this.listener.activity.weekPager.getCurrentItem()));
    }
}
