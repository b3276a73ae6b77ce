/*
 * Picks the last day of the current month in the schedule calendar and adds a reminder on it.
 * Along the way it checks the refusals for empty content and for a missing customer, and adds a
 * new customer. On return it checks that the reminder is listed and that the day's marker shows.
 * dayCell finds a day's cell from its place in the month page's 7-column grid.
 */
package com.alralix.hjms.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.view.calendar.MonthCalendarAdapter;
import com.alralix.hjms.view.calendar.MonthInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The schedule calendar; a reminder added on a day shows on that day and marks it. */
public class ScheduleTest extends ScheduleAppTest {

    @Test
    public void addedReminderShowsOnItsDay() {
        AppDriver app = schedule();
        Activity schedule = app.current;
        assertTrue(app.texts().contains("回访陈静，确认带看时间"));
        // the month's last day is never in the past
        int day = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        // The chosen day carries over to the add screen, where the shown date must end with that
        // day.
        dayCell(app, day).performClick();
        app.settle(1000);

        app.click("iv_header_right").settle(1000);
        Activity add = app.current;
        // confirmed untouched, the time is that day at the hour and minute it opened with: now
        String before = String.format("/%02d", day) + new SimpleDateFormat(" HH:mm").format(new Date());
        app.click("rl_add_remind_set_time").settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_time_sure).performClick();
        String when = ((TextView) app.find("tv_date")).getText().toString();
        String after = String.format("/%02d", day) + new SimpleDateFormat(" HH:mm").format(new Date());
        assertTrue(when, when.endsWith(before) || when.endsWith(after));
        app.click("bt_add_remind_commit").settle(300);
        assertEquals("内容不能为空", AppDriver.toast());
        app.type("et_add_remind_input", "带黄女士看样板间").click("bt_add_remind_commit").settle(300);
        assertEquals("客户名字不能为空", AppDriver.toast());
        app.click("rl_remind_add_customer").settle(1000);
        // The phone number is typed into two fields; the add screen then shows it masked, as
        // checked below.
        app.type("edt_user_name", "黄女士").type("et_phone1", "136").type("et_phone2", "5678");
        app.click("rb_woman").click("btn_save_customer_info").settle(300);
        backTo(app, add);
        assertTrue(app.texts().contains("136****5678"));
        app.click("bt_add_remind_commit").settle(1500);
        assertTrue(add.isFinishing());

        backTo(app, schedule);
        assertTrue(app.texts().contains("带黄女士看样板间"));
        // Child 1 of the day cell is its marker, which becomes visible once the day has a
        // reminder.
        assertEquals(View.VISIBLE, dayCell(app, day).getChildAt(1).getVisibility());
        // The header's text button brings the original reminder back into the list.
        app.click("tv_header_right").settle(1000);
        assertTrue(app.texts().contains("回访陈静，确认带看时间"));
    }

    /** The cell of the given day on the month page shown. */
    private static ViewGroup dayCell(AppDriver app, int day) {
        ViewPager pager = (ViewPager) app.find("vp_month");
        MonthCalendarAdapter adapter = (MonthCalendarAdapter) pager.getAdapter();
        int[] ym = adapter.getPositionMapper().getYearMonth(pager.getCurrentItem());
        // Cells run row by row from the month's first weekday column; for example, with
        // getFirstDayOfWeek 3, day 31 gives index 2 + 30 = 32, which is row 4 (32 / 7) and column
        // 4 (32 % 7).
        int index = new MonthInfo(ym[0], ym[1]).getFirstDayOfWeek() - 1 + day - 1;
        // The adapter's pages are reused in turn, so the current item modulo the page count
        // selects the page on screen.
        ViewGroup page = adapter.pages[pager.getCurrentItem() % adapter.pages.length];
        return (ViewGroup) ((ViewGroup) page.getChildAt(index / 7)).getChildAt(index % 7);
    }
}
