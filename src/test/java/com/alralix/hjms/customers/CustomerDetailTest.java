/*
 * Opens customers' detail screens from the customer tab and drives the header menu dialog, whose
 * delete, edit and move options are each found in Robolectric's latest dialog. The delete and edit
 * checks work on customers added through addCustomer, and the only seeded customers changed are
 * 郑浩, by a remarks edit, and 刘洋, by the move. Screens are left with back to the activity kept
 * before opening them, so names and texts are read from the right screen.
 */
package com.alralix.hjms.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.CustomerDetailsActivity;
import com.alralix.hjms.activity.EditCustomerActivity;
import com.alralix.hjms.activity.SelectGroupActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A customer's detail, calling and deleting; editing; moving to another group. */
public class CustomerDetailTest extends CustomerAppTest {

    @Test
    public void detailCallsAndDeletes() {
        AppDriver app = customerTab();
        Activity main = app.current;
        open(app, main, "陈静");
        assertEquals(CustomerDetailsActivity.class, app.current.getClass());
        // Name, title, note and the building of interest all show on the detail.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("陈静", "女士", "关注学区", "望京金茂府")));
        app.click("iv_phone1_invisible");
        // The left dialog button confirms the call, and the intent it starts carries the full
        // number.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_left).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13911112222", call.getDataString());
        app.click("ll_header_right");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // The seeded customer 陈静 is refused deletion; the one added next can be deleted, which
        // takes a second confirm.
        assertEquals("当前客户不能删除", AppDriver.toast());
        // its reminder and report buttons: schedule/CustomerRemindTest, reports/ReportFromCustomerTest
        app.back(main);

        addCustomer(app, main, "钱多", "136", "1234");
        open(app, main, "钱多");
        app.click("ll_header_right");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        app.settle(1500);
        assertEquals("删除成功", AppDriver.toast());
        app.back(main);
        assertFalse(names(main).contains("钱多"));
    }

    @Test
    public void editChecksAndSaves() {
        AppDriver app = customerTab();
        Activity main = app.current;
        addCustomer(app, main, "孔明", "137", "4321");
        open(app, main, "孔明");
        Activity detail = app.current;
        edit(app);
        assertEquals(EditCustomerActivity.class, app.current.getClass());
        // An empty name is refused before the number is checked.
        app.type("et_username", "").click("btn_save");
        assertEquals("客户姓名不能为空", AppDriver.toast());
        // A tail of two digits, "43", fails the 11-digit rule once the name is valid.
        app.type("et_username", "孔明亮").type("et_invisible_back", "43").click("btn_save");
        assertEquals("请输入11位手机号", AppDriver.toast());
        app.type("et_invisible_back", "4322").click("btn_save").settle(1500);
        assertEquals("客户修改成功！", AppDriver.toast());
        app.back(detail);
        assertTrue(app.texts().contains("孔明亮"));
        // After saving, the detail shows the head 137, four masked digits and the new tail 4322.
        assertTrue(app.texts().contains("137****4322"));

        // a full number the server holds goes back masked and stays whole
        app.back(main);
        open(app, main, "郑浩");
        detail = app.current;
        edit(app);
        // Only the remarks change, and the number field goes back as the server sent it.
        app.type("et_remarks", "周末看房").click("btn_save").settle(1500);
        assertEquals("客户修改成功！", AppDriver.toast());
        app.back(detail);
        app.click("iv_phone1_invisible");
        // The call dialog still shows the whole number, so the save did not replace it with the
        // masked form.
        assertEquals("确定呼叫13966667777？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
    }

    /**
     * Opens the header menu and picks its edit option; a detail screen must be current.
     */
    private static void edit(AppDriver app) {
        app.click("ll_header_right");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_contact).performClick();
        app.settle(1500);
    }

    @Test
    public void movesToAnotherGroup() {
        AppDriver app = customerTab();
        Activity main = app.current;
        open(app, main, "刘洋");
        Activity detail = app.current;
        app.click("ll_header_right");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_move_to).performClick();
        app.settle(1500);
        assertEquals(SelectGroupActivity.class, app.current.getClass());
        ListView groups = (ListView) app.find("lv_select_group");
        // Position 1's checkbox selects the group "意向客户", which the toast below names; the header
        // button then saves the move.
        groups.getAdapter().getView(1, null, groups).findViewById(R.id.cb_group).performClick();
        app.settle(300);
        app.click("ll_header_right").settle(1500);
        assertEquals("移动至“意向客户”组成功", AppDriver.toast());
        app.back(detail);
        app.back(main);
        // Page 2 must now list 刘洋 and page 1 must not; each page switch is followed by answered on
        // the list before names are read.
        tab(main).getViewPager().setCurrentItem(2);
        app.answered(() -> list(main));
        assertTrue(names(main).contains("刘洋"));
        tab(main).getViewPager().setCurrentItem(1);
        app.answered(() -> list(main));
        assertFalse(names(main).contains("刘洋"));
    }
}
