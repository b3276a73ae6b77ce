/*
 * Date helpers built on one private parser: parse picks the picker pattern when the text contains
 * 年 and the server patterns otherwise, and convert reformats the result or returns the input
 * unchanged when parsing fails. Most public formatters are thin calls to convert with a target
 * pattern; the day checks compare calendar year and day of year in the default time zone. Each
 * call makes its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.alralix.hjms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的转换与显示。
 * 时间选择器给出的文字为 "yyyy年M月d日H点mm分"（保存时日期后带逗号："yyyy年M月d日,H点mm分"），
 * 服务器上的时间为 "yyyy-MM-dd HH:mm"（创建时间带秒）。
 */
public class DateTimeUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String PICKER_FORMAT = "yyyy年M月d日H点m分";
    private static final String PICKER_SAVED_FORMAT = "yyyy年M月d日,H点mm分";

    /** 解析选择器文字（逗号可有可无）或服务器时间；解析不了返回 null */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        // Dropping the comma lets saved picker text such as "2024年5月1日,9点05分" match PICKER_FORMAT,
        // where a single m still reads "05".
        String value = text.replace(",", "").trim();
        String[] patterns = value.contains("年")
                ? new String[]{PICKER_FORMAT}
                : new String[]{SERVER_FORMAT, "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }

    /** 按 pattern 输出；解析不了时原样返回 */
    private static String convert(String text, String pattern) {
        Date date = parse(text);
        // Unparseable input comes back as is, so null returns null and "abc" returns "abc".
        return date == null ? text : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Year and day of year in the default zone, so 23:59 and 00:01 of the next day count as
        // different days.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** 选择器文字转成提交给服务器的时间 */
    public static String toDateString(String pickerText) {
        return convert(pickerText, SERVER_FORMAT);
    }

    /** 选择器文字（已去掉逗号）转成提交给服务器的时间，是 formatDate 对服务器时间那一步的逆转换 */
    public static String parseDate(String pickerText) {
        return convert(pickerText, SERVER_FORMAT);
    }

    /**
     * 含 "-" 的服务器时间转成选择器保存的文字 "yyyy年M月d日,H点mm分"；
     * 选择器文字转成服务器时间 "yyyy-MM-dd HH:mm"。
     */
    public static String formatDate(String text) {
        // The "-" chooses the direction: "2024-05-01 09:30" becomes "2024年5月1日,9点30分", and picker
        // text without "-" is turned into server time instead.
        if (text != null && text.contains("-")) {
            return convert(text, PICKER_SAVED_FORMAT);
        }
        return convert(text, SERVER_FORMAT);
    }

    /** 选择器文字或服务器时间，统一为 "yyyy-MM-dd HH:mm" */
    public static String formatDateTime(String text) {
        return convert(text, SERVER_FORMAT);
    }

    public static String format(String pickerText) {
        return convert(pickerText, SERVER_FORMAT);
    }

    public static String formatVisitTime(String pickerText) {
        return convert(pickerText, SERVER_FORMAT);
    }

    public static String formatTimestamp(String pickerText) {
        return convert(pickerText, SERVER_FORMAT);
    }

    /** 只取时分 "HH:mm" */
    public static String formatTime(String text) {
        return convert(text, "HH:mm");
    }

    /** 日期后面的星期，如 " 星期五" */
    public static String formatDateSuffix(String text) {
        Date date = parse(text);
        // EEEE in Locale.CHINA gives the full weekday name; on failure an empty string comes back
        // so callers can append the result directly.
        return date == null ? "" : " " + new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    /** 跟进记录的月日 "MM月dd日" */
    public static String extractMonth(String text) {
        return convert(text, "MM月dd日");
    }

    /** 跟进记录的时分 "HH:mm" */
    public static String extractTime(String text) {
        return convert(text, "HH:mm");
    }

    /** 聊天时间：当天只显示时分，其余显示日期和时分 */
    public static String formatChatTime(Date date) {
        if (date == null) {
            return "";
        }
        String pattern = isSameDay(date, new Date()) ? "HH:mm" : SERVER_FORMAT;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 会话列表时间：当天只显示时分，其余只显示日期 */
    public static String formatListTime(Date date) {
        if (date == null) {
            return "";
        }
        String pattern = isSameDay(date, new Date()) ? "HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "yyyy-MM-dd" 是否早于今天（今天不算） */
    public static boolean isPastDate(String date) {
        Date day = parse(date);
        if (day == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        // Today's midnight is the cut-off; a date-only value parses to midnight, so today itself
        // is not before it and yields false, as does unparseable text.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return day.before(today.getTime());
    }

    /** 毫秒时间戳（字符串）是否在今天 */
    public static boolean isSameDay(String millis) {
        try {
            // A non-numeric or null string makes parseLong throw NumberFormatException, which
            // yields false.
            return isSameDay(new Date(Long.parseLong(millis)), new Date());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 服务器时间是否在今天 */
    public static boolean isToday(String text) {
        Date date = parse(text);
        return date != null && isSameDay(date, new Date());
    }
}
