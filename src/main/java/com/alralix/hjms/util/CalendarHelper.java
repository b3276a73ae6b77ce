/*
 * Gregorian month arithmetic for a month grid.
 */
package com.alralix.hjms.util;

import java.util.Calendar;

/**
 * 公历月份计算：闰年、某月天数、某月一号是星期几。
 */
public class CalendarHelper {

    // 判断是否为闰年
    public boolean isLeapYear(int year) {
        // Century years are leap only when divisible by 400: 1900 is not, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 某月的天数。月份 0 和 13 按相邻年份的 12 月、1 月算（日历首尾补位时会传入）。
     */
    public int getDaysOfMonth(boolean leapYear, int month) {
        switch (month) {
            case 2:
                return leapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /** 某月一号是星期几：0 为星期日，6 为星期六 */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear zeroes the time fields; the lenient Calendar rolls month 0 to December of year - 1
        // and month 13 to January of year + 1.
        cal.clear();
        cal.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, hence minus 1.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
