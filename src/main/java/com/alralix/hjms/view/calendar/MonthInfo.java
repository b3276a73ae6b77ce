package com.alralix.hjms.view.calendar;

import java.util.Calendar;

/**
 * Facts about one month (month 0-based) for a calendar whose weeks start on Sunday.
 */
public class MonthInfo {

    private final int dayCount;
    /** weekday of the 1st: 1 = Sunday ... 7 = Saturday */
    private final int firstDayOfWeek;

    public MonthInfo(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getDayCount() {
        return dayCount;
    }

    /** weekday of the 1st: 1 = Sunday ... 7 = Saturday */
    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /** weekday of the day: 1 = Sunday ... 7 = Saturday */
    public int getDayOfWeek(int day) {
        return (firstDayOfWeek - 1 + day - 1) % 7 + 1;
    }

    /** the row (1 = first week) the day sits in */
    public int getWeekOfMonth(int day) {
        return (firstDayOfWeek - 1 + day - 1) / 7 + 1;
    }
}
