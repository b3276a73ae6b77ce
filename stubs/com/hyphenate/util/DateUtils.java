// Stands in for the Hyphenate chat SDK's date helper.
package com.hyphenate.util;

public class DateUtils {
    /** 两条消息相隔不到30秒算作相近，不再显示时间 */
    private static final long CLOSE_ENOUGH_MILLIS = 30 * 1000;

    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }
}
