/*
 * Lunar calendar text for a month grid, using Android's ICU ChineseCalendar: getDayText turns a
 * Gregorian date into a day label and, as a side effect, stores that lunar year's leap month in
 * festival. The two year-name methods need no calendar and index fixed cycles of 10 and 12 from
 * the year number.
 */
package com.alralix.hjms.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 日历格子下方的农历文字，以及农历年的闰月、生肖、干支。
 */
public class HolidayHelper {

    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** 上一次 getDayText 那天所在农历年的闰月（1-12），0 表示该年无闰月 */
    public int festival = 0;

    /**
     * 公历某天的农历文字：初一显示月名（闰月加"闰"），其余显示"初二"、"十五"、"廿三"等。
     * 月份可为 0 或 13（上月、下月补位），按相邻年份算。last：调用方都传 false，未使用。
     */
    public String getDayText(int year, int month, int day, boolean last) {
        Calendar solar = Calendar.getInstance();
        solar.clear();
        solar.set(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        // Overwritten on every call, so read it right after getDayText for the day in question.
        festival = leapMonthOf(lunar);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            // ICU's MONTH is 0-based, so lunar month one indexes 正月.
            String name = MONTH_NAMES[lunar.get(ChineseCalendar.MONTH)];
            return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        // The tens digit picks the prefix and the units digit the numeral: 2 gives 初二, 15 gives
        // 十五, 23 gives 廿三; 10, 20 and 30 are handled above because their units digit would index
        // -1.
        return DAY_TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
    }

    private static int leapMonthOf(ChineseCalendar lunar) {
        ChineseCalendar walk = (ChineseCalendar) lunar.clone();
        int lunarYear = walk.get(ChineseCalendar.EXTENDED_YEAR);
        // Starts at the first regular month of the same lunar year; the loop stops after 13 months
        // or when the year changes, returning the first leap month met.
        walk.set(ChineseCalendar.DAY_OF_MONTH, 1);
        walk.set(ChineseCalendar.MONTH, 0);
        walk.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        for (int i = 0; i < 13 && walk.get(ChineseCalendar.EXTENDED_YEAR) == lunarYear; i++) {
            if (walk.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return walk.get(ChineseCalendar.MONTH) + 1;
            }
            walk.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }

    /** 该年的生肖，如 2024 年为"龙" */
    public String getSolarTerm(int year) {
        // floorMod keeps the index non-negative for years before 4: 2024 - 4 = 2020, and 2020 mod
        // 12 = 4 gives 龙.
        return ANIMALS[Math.floorMod(year - 4, 12)];
    }

    /** 该年的干支，如 2024 年为"甲辰" */
    public String getWeekday(int year) {
        // For 2024, 2020 mod 10 = 0 gives 甲 and 2020 mod 12 = 4 gives 辰.
        return STEMS[Math.floorMod(year - 4, 10)] + BRANCHES[Math.floorMod(year - 4, 12)];
    }
}
