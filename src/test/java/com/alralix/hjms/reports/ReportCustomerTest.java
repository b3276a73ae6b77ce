/*
 * Reports a customer from a building's detail page, reached through the home page's hot list. One
 * test submits a complete form and checks the success notice and the other buildings it lists. It
 * then finds the customer on the reported tab of the records. The other test walks through each
 * form check in order and ends on a server refusal for an already reported customer. Submits go
 * through assertRefused or follow a pause, and both tests share the visit and confirm-user helper.
 */
package com.alralix.hjms.reports;

import static com.alralix.hjms.reports.Lists.clickRow;
import static com.alralix.hjms.reports.Lists.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddFillingCustomerActivity;
import com.alralix.hjms.activity.ReportPromptActivity;
import com.alralix.hjms.activity.ReportSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A customer reported to a building from its detail page, the filing notice, then the report records. */
public class ReportCustomerTest extends AppTest {

    @Test
    public void reportedCustomerAppearsInRecordsAsReported() {
        AppDriver app = loggedIn();
        // Kept so the records can be opened from the home screen after the success screen.
        Activity main = app.current;
        reportForm(app, "望京金茂府");
        app.type("et_username", "赵六").click("rb_man").type("et_front_phone", "135").type("et_back_phone", "8888");
        visitByBusWith(app, "王顾问");
        app.click("ll_select_bt").settle(3000);

        assertEquals(ReportSuccessActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("报备后24小时内有效带看", "带看需提前2小时报备", "报备有效期30天")));
        // The success screen also lists buildings, and one other building name is expected among
        // its rows.
        assertTrue(Lists.rows((AdapterView<?>) app.find("lv_building")).toString().contains("国贸观邸"));

        app.current = main;
        app.click("tv_report_record").settle(3000);
        // The tab is found by its visible label anywhere in the window's view tree.
        clickText(app.current.getWindow().getDecorView(), "已报备");
        app.settle(2000);
        // The list is read from the page the pager shows once the tab switch has settled.
        List<String> row = Lists.rowWith(Lists.pageList(app, "pager_reportrecord", "lv_reportrecord"), "赵六");
        assertTrue(row.toString(), row.containsAll(List.of("135****8888", "望京金茂府", "已报备", "确客专员王顾问")));
    }

    @Test
    public void formRefusesIncompleteInputThenServerRefusesAReportedCustomer() {
        AppDriver app = reportForm(loggedIn(), "望京金茂府");
        Activity form = app.current;
        // The checks come in form order: name, sex, phone, then visit time, transport and confirm
        // user.
        assertRefused(app, "请输入客户姓名");
        app.type("et_username", "陈静");
        assertRefused(app, "请选择客户性别");
        app.click("rb_woman");
        assertRefused(app, "请输入客户手机号");
        app.type("et_front_phone", "139").type("et_back_phone", "22");
        // Three digits plus two is five, so the length check fires.
        assertRefused(app, "请输入11位手机号");
        app.type("et_back_phone", "2222");
        assertRefused(app, "请设置开始时间");
        // Choosing the end before the start is refused at the picker itself, with no submit.
        app.click("tv_end_time");
        assertEquals("请先设置开始时间", AppDriver.toast());
        // Begin plus two confirms sets both times, leaving only the transport missing.
        app.click("tv_begin_time").click("tv_select_time_sure").click("tv_select_time_sure");
        assertRefused(app, "请选择交通方式");
        app.click("rb_car");
        // The transport is now set, but no confirm user is.
        assertRefused(app, "请选择确客");

        // Switches the transport to bus and picks a confirm user, completing the form.
        visitByBusWith(app, "陈顾问");
        // Minimum 800 over maximum 300: the assertions below expect the form to hold them swapped,
        // as 300 and 800.
        app.click("rl_house_intention").type("et_min_money", "800").type("et_max_money", "300");
        // Waits out the tap guard after the clicks above before the real submit.
        pause();
        app.click("ll_select_bt").settle(3000);
        assertEquals(ReportPromptActivity.class, app.current.getClass());
        // Zero successes and one failure: the server has this customer on record for this building
        // already.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("0个报备成功，请等待审核！", "1个报备失败，原因如下：", "该客户已报备过此楼盘")));
        // The form activity is still readable after the prompt screen has opened over it.
        assertEquals("300", ((TextView) form.findViewById(R.id.et_min_money)).getText().toString());
        assertEquals("800", ((TextView) form.findViewById(R.id.et_max_money)).getText().toString());
    }

    /** From the home page's hot buildings to the detail page, past its first-visit guide, to 报备. */
    private static AppDriver reportForm(AppDriver app, String building) {
        // The waits let the detail page load before the guide tap, and the guide close before the
        // button tap.
        clickRow((AdapterView<?>) app.find("lv_index_estates"), building);
        app.settle(2000).click("tv_guide1").settle(3000);
        app.click("btn_baobei").settle(2000);
        assertEquals(AddFillingCustomerActivity.class, app.current.getClass());
        // The form names the building it was opened from.
        assertTrue(app.texts().contains(building));
        return app;
    }

    /** Visit today (start and end as the picker offers), by bus, with this confirm user. */
    private static void visitByBusWith(AppDriver app, String confirmUser) {
        app.click("tv_begin_time").click("tv_select_time_sure").click("tv_select_time_sure").click("rb_bus");
        // Opens the confirm-user dialog; the wait lets its list fill.
        app.click("show_confirm_phone").settle(1500);
        clickRow((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.case_listView), confirmUser);
        // The picked name is copied into the form's confirm-name field.
        assertEquals(confirmUser, ((TextView) app.find("tv_confirm_name")).getText().toString());
    }

    private static void pause() {
        try {
            // Sleeps the real thread for one second; an interrupt fails the test.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Submitting shows this message and nothing is sent (the double-tap guard wants a second between taps). */
    private static void assertRefused(AppDriver app, String message) {
        pause();
        // A short settle is enough, since a refusal raises its toast on the form.
        app.click("ll_select_bt").settle(200);
        assertEquals(message, AppDriver.toast());
        // Still on the form, so the submit went no further.
        assertEquals(AddFillingCustomerActivity.class, app.current.getClass());
    }
}
