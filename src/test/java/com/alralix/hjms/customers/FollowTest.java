/*
 * Drives three follow-up paths from the customer tab: the follow record list with its add form,
 * the remark form on a customer's detail screen, and the follow form reached from a schedule
 * reminder. Each test first saves with a required field empty and checks the toast, in the order
 * the form checks its fields. It then saves valid input and confirms the text shows on the screen
 * it lands on. Activities captured before leaving a screen are passed to back so the driver
 * returns to that exact screen.
 */
package com.alralix.hjms.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddFollowActivity;
import com.alralix.hjms.activity.CustomerFilingDetailsActivity;
import com.alralix.hjms.activity.CustomerFollowActivity;
import com.alralix.hjms.activity.FollowRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A customer's follow-up records and adding one; the older remark and follow-up forms. */
public class FollowTest extends CustomerAppTest {

    @Test
    public void recordsAreListedAndAdded() {
        AppDriver app = customerTab();
        Activity main = app.current;
        open(app, main, "刘洋");
        app.click("rl_follow_info").settle(2000);
        assertEquals(FollowRecordActivity.class, app.current.getClass());
        // Held so back can return here after the add form closes, and the reloaded list can be
        // read.
        Activity records = app.current;
        assertTrue(rows((ListView) app.find("lv_follow_record")).toString().contains("客户已到访，对四居别墅感兴趣"));

        app.click("ll_header_right").settle(1500);
        assertEquals(AddFollowActivity.class, app.current.getClass());
        // The checks run in order: content first, then building. The building toast appears only
        // once content is typed.
        app.click("ll_save");
        assertEquals("跟进内容不能为空", AppDriver.toast());
        app.type("et_customer_follow", "客户想再看一次样板间").click("ll_save");
        assertEquals("请选择楼盘", AppDriver.toast());
        app.click("ll_select_building").settle(1000);
        // The building picker is a PopupWindow rather than an activity, so it is taken from the
        // application shadow, not from app.current.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView buildings = (ListView) popup.getContentView().findViewById(R.id.lv_building);
        tap(buildings, 0);
        app.click("ll_save").settle(1500);
        // A successful save finishes the add form itself.
        assertTrue(app.current.isFinishing());
        app.back(records);
        assertTrue(rows((ListView) app.find("lv_follow_record")).toString().contains("客户想再看一次样板间"));
    }

    @Test
    public void remarkIsRequiredAndShown() {
        AppDriver app = customerTab();
        Activity main = app.current;
        open(app, main, "陈静");
        // Kept so back can return to the detail screen, where the saved remark must appear.
        Activity detail = app.current;
        app.click("iv_add_remarks").settle(1000);
        assertEquals(CustomerFollowActivity.class, app.current.getClass());
        app.click("ll_header_right");
        assertEquals("备注内容不能为空", AppDriver.toast());
        app.type("et_customer_follow", "想要三居").click("ll_header_right").settle(1500);
        app.back(detail);
        assertTrue(app.texts().contains("想要三居"));
    }

    @Test
    public void followUpFromReminderShowsHistory() {
        AppDriver app = customerTab();
        app.click("iv_my_schedule").settle(2000);
        ListView today = (ListView) app.find("list");
        // rowWith gives the index of the row holding the reminder text, and tap opens that
        // reminder.
        tap(today, rowWith(today, "回访陈静"));
        app.settle(1500);
        app.click("btn_remind_detail_genjin").settle(1000);
        assertEquals(CustomerFollowActivity.class, app.current.getClass());
        app.click("ll_header_right");
        assertEquals("跟进内容不能为空", AppDriver.toast());
        app.type("et_customer_follow", "已约周六带看").click("ll_header_right").settle(2000);
        // Saving from the reminder lands on the filing details screen, whose history lists the new
        // entry.
        assertEquals(CustomerFilingDetailsActivity.class, app.current.getClass());
        ListView history = (ListView) app.find("lv_customer_filing_details");
        assertTrue(rows(history).toString().contains("已约周六带看"));
        // The delete control of the first history row removes the entry just added. One older row
        // remains, as the next asserts check.
        history.getAdapter().getView(0, null, history).findViewById(R.id.tv_details_delete).performClick();
        app.settle(1500);
        assertEquals(1, rows(history).size());
        assertFalse(rows(history).toString().contains("已约周六带看"));
    }
}
