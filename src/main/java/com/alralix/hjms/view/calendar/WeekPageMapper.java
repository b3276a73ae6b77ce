package com.alralix.hjms.view.calendar;

import java.util.Calendar;

/**
 * Maps the week pager's positions to weeks (Sunday to Saturday) and back: position 0 is the week
 * holding 1 January of CalendarRange.MIN_YEAR.
 */
public class WeekPageMapper {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** month is 0-based */
    public int getPosition(int year, int month, int day) {
        int lead = new MonthInfo(CalendarRange.MIN_YEAR, 0).getFirstDayOfWeek() - 1;
        return (int) ((daysFromStart(year, month, day) + lead) / 7);
    }

    /** title of the week's Saturday month, e.g. "2024年5月" */
    public String getTitle(int position) {
        int lead = new MonthInfo(CalendarRange.MIN_YEAR, 0).getFirstDayOfWeek() - 1;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(CalendarRange.MIN_YEAR, 0, 1);
        calendar.add(Calendar.DAY_OF_MONTH, position * 7 - lead + 6);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    private long daysFromStart(int year, int month, int day) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(CalendarRange.MIN_YEAR, 0, 1);
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        // the zone offsets are added so that a change of summer time does not cost a day
        long startMillis = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long dateMillis = date.getTimeInMillis() + date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET);
        return Math.floorDiv(dateMillis - startMillis, DAY_MILLIS);
    }
}
