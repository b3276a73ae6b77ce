package com.alralix.hjms.view.calendar;

/**
 * Maps the month pager's positions to months (0-based) and back: position 0 is January of
 * CalendarRange.MIN_YEAR.
 */
public class MonthPageMapper {

    public int getPosition(int year, int month) {
        return (year - CalendarRange.MIN_YEAR) * 12 + month;
    }

    /** {year, month} of the page */
    public int[] getYearMonth(int position) {
        return new int[]{CalendarRange.MIN_YEAR + position / 12, position % 12};
    }

    /** same as getYearMonth */
    public int[] getDate(int position) {
        return getYearMonth(position);
    }

    /** e.g. "2024年5月" */
    public String getTitle(int position) {
        int[] ym = getYearMonth(position);
        return ym[0] + "年" + (ym[1] + 1) + "月";
    }
}
