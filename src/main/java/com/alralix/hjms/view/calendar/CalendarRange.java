/*
 * Year bounds for the month and week pagers; paging covers MIN_YEAR up to, but not including,
 * MAX_YEAR.
 */
package com.alralix.hjms.view.calendar;

public class CalendarRange {

    public static int MIN_YEAR = 1970;
    public static int MAX_YEAR = 2050;
}
