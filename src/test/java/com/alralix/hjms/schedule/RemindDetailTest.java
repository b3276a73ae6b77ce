/*
 * From the schedule's first reminder, opens its detail, checks that the call confirmation dialog
 * shows the full number, then deletes the reminder. Back on the schedule, the emptied list row now
 * leads to the add screen. dialogTexts and collect gather the text of every TextView in the latest
 * dialog, depth first.
 */
package com.alralix.hjms.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.activity.ScheduleAddRemindActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One reminder from the schedule: a call, follow-up, deleting it; the emptied day's row offers adding. */
public class RemindDetailTest extends ScheduleAppTest {

    @Test
    public void reminderDetailCallsFollowsAndDeletes() {
        AppDriver app = schedule();
        Activity schedule = app.current;
        ListView list = (ListView) app.find("list");
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle(1000);
        Activity detail = app.current;
        // The detail shows the number masked, while the call dialog below shows it in full.
        assertTrue(app.texts().containsAll(Arrays.asList("回访陈静，确认带看时间", "陈静", "139****2222", "18:00")));

        app.click("btn_remind_detail_call_phone").settle(300);
        assertTrue(dialogTexts().contains("确定呼叫13911112222？"));
        ShadowDialog.getLatestDialog().dismiss();
        // "跟进" from here: customers/FollowTest

        app.click("btn_remind_detail_commit").settle(1500);
        assertTrue(detail.isFinishing());
        backTo(app, schedule);
        assertTrue(app.texts().contains("去添加吧！"));
        // The same list object is reused after returning; its first child is now the empty-day
        // row, which opens the add screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle(1000);
        assertEquals(ScheduleAddRemindActivity.class, app.current.getClass());
    }

    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A TextView's text is taken and its children are not visited; Buttons extend TextView, so
        // their labels are collected too, while other views add nothing.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
