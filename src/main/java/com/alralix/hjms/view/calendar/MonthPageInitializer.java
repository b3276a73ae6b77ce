package com.alralix.hjms.view.calendar;

/**
 * Fills the pooled layout of one month page with that month's days, after the pager has added it.
 */
class MonthPageInitializer implements Runnable {

    private final MonthCalendarAdapter adapter;
    private final int position;

    MonthPageInitializer(MonthCalendarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        int[] yearMonth = adapter.getPositionMapper().getYearMonth(position);
        adapter.fillMonth(adapter.pages[position % adapter.pages.length], yearMonth[0], yearMonth[1]);
    }
}
