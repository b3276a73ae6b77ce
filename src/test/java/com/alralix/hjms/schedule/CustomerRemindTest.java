/*
 * Opens the first schedule reminder, goes from its detail to the customer's detail and then to
 * that customer's reminder list. There it checks that empty content is refused, adds a reminder
 * with its hour set on a wheel dialog, and deletes the original reminder through its row's swipe
 * menu. Finally it presses delete on the reminder detail still open lower in the stack to check
 * the server's refusal. Activities are kept in locals so the driver can be pointed back at screens
 * below the current one.
 */
package com.alralix.hjms.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.RemindActivity;
import com.alralix.hjms.model.Remind;
import com.alralix.hjms.wheelview.widget.view.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A customer's reminders (from the customer detail clock): adding one, deleting one; a stale delete refused. */
public class CustomerRemindTest extends ScheduleAppTest {

    @Test
    public void customersRemindersAddAndDelete() {
        AppDriver app = schedule();
        ListView list = (ListView) app.find("list");
        // Clicking the first child at position 0 opens that reminder's detail screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle(1000);
        Activity detail = app.current;
        app.click("rl_remind_detail_customer_detail").settle(2000);
        app.click("iv_clock").settle(1500);
        Activity reminders = app.current;
        assertEquals(RemindActivity.class, reminders.getClass());
        assertTrue(app.texts().contains("回访陈静，确认带看时间"));

        app.click("ll_header_right").settle(1000);
        Activity add = app.current;
        app.click("bt_add_remind_commit").settle(300);
        assertEquals("内容不能为空", AppDriver.toast());
        // The time row opens a dialog of wheels, which is fetched as the latest dialog.
        app.type("et_add_remind_input", "签约前再确认首付").click("rl_add_remind_set_time").settle(300);
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.wv_birth_hour)).setCurrentItem(23);
        time.findViewById(R.id.btn_select_time_sure).performClick();
        String when = ((TextView) app.find("tv_date")).getText().toString();
        assertTrue(when, when.contains(" 23:"));
        app.click("bt_add_remind_commit").settle(1500);
        assertTrue(add.isFinishing());

        // The add screen has finished, so returning resumes the reminder list, which now shows
        // both reminders.
        backTo(app, reminders);
        assertTrue(app.texts().containsAll(Arrays.asList("签约前再确认首付", "回访陈静，确认带看时间")));
        ListView rows = (ListView) app.find("lv_remind_list_view");
        int row = 0;
        // The index is found through the adapter's Remind items, and the same index picks the
        // child view below, which matches while the list shows its rows from the first one.
        while (!"回访陈静，确认带看时间".equals(((Remind) rows.getAdapter().getItem(row)).getContent())) {
            row++;
        }
        // the row's swipe menu (child 1), its delete item
        ((ViewGroup) ((ViewGroup) rows.getChildAt(row)).getChildAt(1)).getChildAt(0).performClick();
        app.settle(1500);
        assertTrue(app.texts().contains("签约前再确认首付"));
        assertFalse(app.texts().contains("回访陈静，确认带看时间"));

        // the detail screen below still shows the reminder deleted here: the server refuses
        app.current = detail;
        app.click("btn_remind_detail_commit").settle(1500);
        assertEquals("提醒不存在", AppDriver.toast());
        assertFalse(detail.isFinishing());
    }
}
