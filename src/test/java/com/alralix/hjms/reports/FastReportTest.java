/*
 * Drives the quick-report form: the customer is typed, then the building picker opens and
 * buildings are ticked by tapping rows. Buildings that need a plan open a visit-plan dialog. The
 * static helpers fastReport, visitPlan and list are also called from CompletePhoneTest; they work
 * from the driver's current screen and the latest dialog. One test makes a full report to two
 * buildings, one covers the refusals before any request, and one checks that a plan saved on a row
 * ticks that row.
 */
package com.alralix.hjms.reports;

import static com.alralix.hjms.reports.Lists.clickRow;
import static com.alralix.hjms.reports.Lists.rowWith;
import static com.alralix.hjms.reports.Lists.shownRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.ReportRecordActivity;
import com.alralix.hjms.activity.SelectBuildingActivity;
import com.alralix.hjms.model.GridViewItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Quick report of one customer to several buildings, choosing them with a visit plan and a confirm user. */
public class FastReportTest extends AppTest {

    @Test
    public void quickReportToTwoBuildings() {
        AppDriver app = fastReport();
        Activity form = app.current;
        app.type("et_name", "钱七").click("rb_woman").type("et_phone1", "137").type("et_phone2", "6666");
        app.click("ll_arrows").settle(2000);
        assertEquals(SelectBuildingActivity.class, app.current.getClass());

        // The plan names a confirm user, which then shows in the row and later in the record.
        visitPlan(app, "望京金茂府", "陈顾问");
        List<String> row = rowWith(list(app), "望京金茂府");
        assertTrue(row.toString(), row.containsAll(List.of("到访交通方式:公交", "服务确客专员:陈顾问  13600000012")));

        app.click("rb_all").settle(2000);
        clickRow(list(app), "国贸观邸");
        // The counter shows ticked buildings over the limit, here two of ten.
        assertTrue(app.texts().toString(), app.texts().contains("( 2/10 )"));
        app.click("ll_select_bt");
        // Back on the form, which now lists both building names.
        app.back(form);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("望京金茂府", "国贸观邸")));

        app.click("tv_header_right").settle(3000);
        assertEquals(ReportRecordActivity.class, app.current.getClass());
        assertEquals("报备成功", AppDriver.toast());
        ListView records = Lists.pageList(app, "pager_reportrecord", "lv_reportrecord");
        // The phone shows masked as its first three digits, four stars and the last four; the
        // confirm user is named too.
        assertTrue(rowWith(records, "望京金茂府").toString(), rowWith(records, "望京金茂府").containsAll(List.of("钱七", "137****6666", "确客专员陈顾问")));
        assertTrue(rowWith(records, "国贸观邸").contains("钱七"));
    }

    @Test
    public void refusalsBeforeAnyRequest() {
        AppDriver app = fastReport();
        // The front part is empty, so the missing-phone message comes first, even with name, sex
        // and tail set.
        app.type("et_name", "钱七").click("rb_woman").type("et_phone2", "6666").click("tv_header_right");
        assertEquals("请输入客户手机号", AppDriver.toast());
        // Two digits plus four is six, short of eleven.
        app.type("et_phone1", "13").click("tv_header_right");
        assertEquals("请输入11位手机号", AppDriver.toast());
        app.type("et_phone1", "137").click("tv_header_right");
        assertEquals("请选择楼盘", AppDriver.toast());

        // The picker refuses to confirm with nothing ticked, giving the same message as the form.
        app.click("ll_arrows").settle(2000).click("ll_select_bt");
        assertEquals("请选择楼盘", AppDriver.toast());
        clickRow(list(app), "望京金茂府");
        // Tapping a building that needs a plan opens its dialog, taken as the latest one shown.
        Dialog visit = ShadowDialog.getLatestDialog();
        visit.findViewById(R.id.btn_save).performClick();
        assertEquals("请设置开始时间", AppDriver.toast());
        visit.findViewById(R.id.tv_end_time).performClick();
        assertEquals("请先设置开始时间", AppDriver.toast());
        // The begin picker confirmed twice fills both times, as visitPlan does.
        visit.findViewById(R.id.tv_begin_time).performClick();
        visit.findViewById(R.id.tv_select_time_sure).performClick();
        visit.findViewById(R.id.tv_select_time_sure).performClick();
        visit.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择交通方式", AppDriver.toast());
        visit.findViewById(R.id.rb_car).performClick();
        visit.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择确客专员", AppDriver.toast());
        // After every refusal the dialog is still open.
        assertTrue(visit.isShowing());
    }

    @Test
    public void visitSavedOnOneRowTicksThatRow() {
        AppDriver app = fastReport();
        Activity form = app.current;
        app.click("ll_arrows").settle(2000);
        // 望京金茂府 gets a visit plan and is unticked again (it keeps the plan); 国贸观邸 stays ticked
        visitPlan(app, "望京金茂府", "陈顾问");
        app.click("rb_all").settle(2000);
        clickRow(list(app), "国贸观邸");
        clickRow(list(app), "望京金茂府");
        // Unticking the first building leaves one ticked: ( 1/10 ).
        assertTrue(app.texts().toString(), app.texts().contains("( 1/10 )"));
        app.click("ll_select_bt");
        app.back(form);

        // the picker again: 望京金茂府 shows its plan, unticked; the rows are
        // bound in list order, 国贸观邸 (ticked) last
        app.click("ll_arrows").settle(2000).click("rb_all").settle(2000);
        assertTrue(rowWith(list(app), "国贸观邸").contains("国贸观邸"));
        // 国贸观邸 tapped off and on again: the tapped row's box must not stand in for the one saved
        clickRow(list(app), "国贸观邸");
        clickRow(list(app), "国贸观邸");
        // shownRow takes the on-screen child, so the visit-info tap reaches a row the list holds
        // rather than a newly bound one.
        shownRow(list(app), "望京金茂府").findViewById(R.id.ll_visit_info).performClick();
        // The kept plan is saved unchanged, and the assertion below expects that to tick its row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        app.settle(500);
        assertTrue("望京金茂府 ticked too: " + app.texts(), app.texts().contains("( 2/10 )"));
    }

    /** Picks a building that needs a visit plan: today as start and end, by bus, and the confirm user if given. */
    static void visitPlan(AppDriver app, String building, String confirmUser) {
        // The tap opens the plan dialog, captured right after as the latest dialog.
        clickRow(list(app), building);
        Dialog visit = ShadowDialog.getLatestDialog();
        visit.findViewById(R.id.tv_begin_time).performClick();
        visit.findViewById(R.id.tv_select_time_sure).performClick();
        visit.findViewById(R.id.tv_select_time_sure).performClick();
        visit.findViewById(R.id.rb_bus).performClick();
        if (confirmUser != null) {
            visit.findViewById(R.id.ll_queke).performClick();
            // The wait lets the confirm-user list fill before a row is clicked in the dialog
            // opened on top.
            app.settle(1500);
            clickRow((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.case_listView), confirmUser);
        }
        // Save is pressed on the plan dialog kept earlier, since the confirm-user dialog is now
        // the latest one.
        visit.findViewById(R.id.btn_save).performClick();
        app.settle(500);
    }

    /** 首页菜单“快速报备”. */
    static AppDriver fastReport(AppDriver app) {
        // Home menu items are matched by their image name, not by position.
        AdapterView<?> menu = (AdapterView<?>) app.find("gv_index_menu");
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("快速报备".equals(((GridViewItem) menu.getAdapter().getItem(i)).getImageName())) {
                // Passes a null view, with the index as both position and id.
                menu.performItemClick(null, i, i);
            }
        }
        return app.settle(2000);
    }

    /**
     * Logs in, then opens the quick-report form.
     */
    private AppDriver fastReport() {
        return fastReport(loggedIn());
    }

    /**
     * The picker's building list, cast to ListView so shownRow can read its on-screen children.
     */
    static ListView list(AppDriver app) {
        return (ListView) app.find("xlv_building");
    }
}
