/*
 * Writes reminders into the system calendar through CalendarContract: addEvent inserts a one-hour
 * event into the first calendar found, then a reminder row pointing at that event's id. Each event
 * is tagged with the app's package name, which is the only thing syncCalendar matches when it
 * deletes, so callers run syncCalendar before re-adding the whole list; adding first would have
 * the new events deleted too. A missing calendar, a bad time text or a failed event insert ends
 * the call quietly with nothing written.
 */
package com.alralix.hjms.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 把提醒写进系统日历（需要 READ_CALENDAR / WRITE_CALENDAR 权限）。
 * 本应用写入的事件以 CUSTOM_APP_PACKAGE 标记，syncCalendar 先清掉它们再整批重写。
 */
public class CalendarUtil {

    /** 事件时长一小时 */
    private static final long EVENT_DURATION = 60 * 60 * 1000L;
    /** 提醒提前量（分钟）：到点提醒 */
    private static final int REMIND_MINUTES = 0;

    /**
     * 在第一个日历账户里加一条事件，并在事件开始时提醒。
     * datetime 为提醒时间 "yyyy-MM-dd HH:mm"；没有日历账户或时间不对时不写。
     */
    public static void addEvent(Context context, String title, String description, String datetime) {
        long calendarId = firstCalendarId(context);
        if (calendarId < 0) {
            return;
        }
        Date start;
        try {
            // Parsed in the device's default time zone, matching EVENT_TIMEZONE below; a text such
            // as "2024-05-01" without a time fails and the event is skipped.
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(datetime);
        } catch (ParseException e) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start.getTime());
        event.put(CalendarContract.Events.DTEND, start.getTime() + EVENT_DURATION);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone on events that are not all-day.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.getPackageName());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The insert returns a URI whose last segment is the new event's row id, e.g. a URI ending
        // in 42 gives EVENT_ID 42.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /** 删掉本应用以前写入的事件，随后由调用方按服务器的提醒列表重新写入 */
    public static void syncCalendar(Context context) {
        // Only rows whose CUSTOM_APP_PACKAGE equals this package are removed, leaving other apps'
        // and the user's events alone.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CUSTOM_APP_PACKAGE + " = ?",
                new String[]{context.getPackageName()});
    }

    private static long firstCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // With no sort order the provider decides which calendar comes first; the finally
            // closes the cursor on every path, including when getLong throws.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
