/*
 * Static year arithmetic used to size the pagers: month and week page counts between two years,
 * plus Gregorian leap-year rules.
 */
package com.alralix.hjms.view.calendar;

public class CalendarUtil {

    public static int countMonths(int minYear, int maxYear) {
        // Counts the months of years minYear through maxYear - 1, so 1970 and 2050 give 12 * 80 =
        // 960.
        return 12 * (maxYear - minYear);
    }

    // 计算两个年份中间的周总数
    public static int countWeeks(int minYear, int maxYear) {

        int items = 0;

        // Starts at 365 days per year and adds one for each leap year in [minYear, maxYear).
        int days = 365 * (maxYear - minYear);
        for (int i = minYear; i < maxYear; i++) {
            if (isLeapYear(i)) {
                days++;
            }
        }

        MonthInfo monthInfo = new MonthInfo(minYear, 0);
        int firstDay = monthInfo.getFirstDayOfWeek();

        // Shifting by firstDay - 1 places the first day in its column, and a remainder means the
        // last row is partly filled. For example, days = 10 and firstDay = 3 gives 12, which is 1
        // full row plus a partial row, minus 1, so 1 is returned.
        boolean partialWeek = ((days + firstDay - 1) % 7 != 0);
        items = (days + firstDay - 1) / 7 + (partialWeek ? 1 : 0) - 1;

        return items;
    }

    // 判断是否为闰年
    public static boolean isLeapYear(int year) {

        // Divisible by 400 is leap (2000), divisible by 100 otherwise is not (1900), and divisible
        // by 4 otherwise is leap.
        if (year % 400 == 0) return true;
        else if ((year % 4 == 0) && (year % 100 != 0)) return true;
        else return false;
    }

    // 获取一年的总天数
    public static int daysInYear(int year) {
        return isLeapYear(year) ? 366 : 365; // 闰年366天
    }
}
