package com.alralix.hjms.view.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar date of a day, as a calendar cell shows it: the day ("初八", "廿三"), or the
 * month's name on its first day ("正月", "闰四月"). The lunar reckoning is ICU's ChineseCalendar.
 */
public class LunarCalendar {

    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private final ChineseCalendar chineseCalendar = new ChineseCalendar();
    private final GregorianCalendar gregorian = new GregorianCalendar();

    /** starts at the given day (month 0-based); one instance serves a whole year of cells */
    public LunarCalendar(int month, int year, int day) {
        gregorian.clear();
        gregorian.set(year, month, day, 12, 0);
        chineseCalendar.setTimeInMillis(gregorian.getTimeInMillis());
    }

    /** month is 1-based here */
    public String getLunarDay(int year, int month, int day) {
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0);
        chineseCalendar.setTimeInMillis(gregorian.getTimeInMillis());
        int lunarDay = chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            int lunarMonth = chineseCalendar.get(ChineseCalendar.MONTH);
            boolean leap = chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth] + "月";
        }
        return dayName(lunarDay);
    }

    private static String dayName(int day) {
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                return DAY_TENS[day / 10] + NUMBERS[day % 10 - 1];
        }
    }
}
