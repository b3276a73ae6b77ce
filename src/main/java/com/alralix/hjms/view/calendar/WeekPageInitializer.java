package com.alralix.hjms.view.calendar;

/**
 * Fills the pooled layout of one week page with that week's days, after the pager has added it.
 */
class WeekPageInitializer implements Runnable {

    private final WeekCalendarAdapter adapter;
    private final int position;

    WeekPageInitializer(WeekCalendarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        int[] date = adapter.computeWeekDate(position, 0);
        adapter.fillWeek(adapter.pages[position % adapter.pages.length], date[0], date[1], date[2]);
    }
}
