package com.alralix.hjms.view.calendar;

import java.util.HashMap;
import java.util.Map;

/**
 * The day numbers that month and week pages show (weeks start on Sunday, months are 0-based),
 * with the neighbouring months' days filling the first and last rows.
 */
public class CalendarMatrix {

    private final int rowCount;
    private final Map<Integer, MonthInfo> monthInfos = new HashMap<Integer, MonthInfo>();

    /** rowCount: the weeks a month page shows */
    public CalendarMatrix(int rowCount) {
        this.rowCount = rowCount;
    }

    /** works out the months of the calendar's years once, ahead of use */
    public void build() {
        for (int year = CalendarRange.MIN_YEAR; year < CalendarRange.MAX_YEAR; year++) {
            for (int month = 0; month < 12; month++) {
                getMonthInfo(year, month);
            }
        }
    }

    public MonthInfo getMonthInfo(int year, int month) {
        int[] ym = {year, month};
        normalizeYearMonth(ym);
        Integer key = ym[0] * 12 + ym[1];
        MonthInfo info = monthInfos.get(key);
        if (info == null) {
            info = new MonthInfo(ym[0], ym[1]);
            monthInfos.put(key, info);
        }
        return info;
    }

    /** rowCount rows of 7 day numbers; the 1st sits under its weekday */
    public int[][] getMonthMatrix(int year, int month) {
        MonthInfo info = getMonthInfo(year, month);
        int previousCount = getMonthInfo(year, month - 1).getDayCount();
        int lead = info.getFirstDayOfWeek() - 1;
        int[][] days = new int[rowCount][7];
        for (int i = 0; i < rowCount * 7; i++) {
            int day = i - lead + 1;
            if (day < 1) {
                day += previousCount;
            } else if (day > info.getDayCount()) {
                day -= info.getDayCount();
            }
            days[i / 7][i % 7] = day;
        }
        return days;
    }

    /** the 7 day numbers, Sunday first, of the week the date is in */
    public int[] getWeekDays(int year, int month, int day) {
        int[] date = {year, month, day};
        normalizeDate(date);
        MonthInfo info = getMonthInfo(date[0], date[1]);
        int previousCount = getMonthInfo(date[0], date[1] - 1).getDayCount();
        int start = date[2] - (info.getDayOfWeek(date[2]) - 1);
        int[] days = new int[7];
        for (int i = 0; i < 7; i++) {
            int d = start + i;
            if (d < 1) {
                d += previousCount;
            } else if (d > info.getDayCount()) {
                d -= info.getDayCount();
            }
            days[i] = d;
        }
        return days;
    }

    /** {year, month, day} with the day run over into later or earlier months as needed */
    public void normalizeDate(int[] date) {
        normalizeYearMonth(date);
        while (date[2] > getMonthInfo(date[0], date[1]).getDayCount()) {
            date[2] -= getMonthInfo(date[0], date[1]).getDayCount();
            date[1]++;
            normalizeYearMonth(date);
        }
        while (date[2] < 1) {
            date[1]--;
            normalizeYearMonth(date);
            date[2] += getMonthInfo(date[0], date[1]).getDayCount();
        }
    }

    /** {year, month} with a month below 0 or above 11 carried into the year */
    public void normalizeYearMonth(int[] yearMonth) {
        yearMonth[0] += Math.floorDiv(yearMonth[1], 12);
        yearMonth[1] = Math.floorMod(yearMonth[1], 12);
    }
}
