/*
 * Opens the report records screen from the home menu grid and works through its list. The first
 * test counts rows on the first tab and on a status tab, opens a row's QR dialog, opens its
 * progress detail, revokes the report there and checks the row is gone on return. The second test
 * searches by name and checks that a report at a later stage offers no revoke. The list helper
 * fetches the list from the pager's current page each time it is called. Every count is the size
 * from rows() less 2.
 */
package com.alralix.hjms.reports;

import static com.alralix.hjms.reports.Lists.clickRow;
import static com.alralix.hjms.reports.Lists.clickText;
import static com.alralix.hjms.reports.Lists.rowWith;
import static com.alralix.hjms.reports.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.ProgressDetailsActivity;
import com.alralix.hjms.model.GridViewItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The report records by status, a report's QR code and progress, revoking a report, searching. */
public class ReportRecordsTest extends AppTest {

    @Test
    public void recordsByStatusQrProgressAndRevoke() {
        AppDriver app = records();
        assertEquals(6, rows(list(app)).size() - 2);
        assertTrue(rowWith(list(app), "刘洋").containsAll(List.of("顺义中央公园", "已带看", "139****3333")));

        clickText(app.current.getWindow().getDecorView(), "已报备");
        // Switching tabs reloads the list, so the test waits until it holds 2 data rows before
        // reading it, rather than reading the old tab.
        app.waitFor(() -> rows(list(app)).size() - 2 == 2);
        assertEquals(2, rows(list(app)).size() - 2);
        assertTrue(rowWith(list(app), "陈静").containsAll(List.of("望京金茂府", "已报备", "确客专员王顾问")));
        // qrOf builds the matching row through the adapter and clicks its ll_qr child; the dialog
        // that click opens is then the latest one.
        qrOf(list(app), "陈静").performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(Lists.texts(qr.getWindow().getDecorView()).contains("陈静 (139****2222) 报备有效"));
        qr.dismiss();

        // Saved so the driver can be sent back to the records screen once the progress detail
        // finishes.
        Activity records = app.current;
        clickRow(list(app), "陈静");
        app.settle(3000);
        assertEquals(ProgressDetailsActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("望京金茂府", "已报备", "撤销", "客户有效期28天", "2人", "自驾")));
        app.click("iv_two_code");
        // The progress screen's QR text uses full-width brackets, unlike the text in the list's QR
        // dialog.
        assertTrue(Lists.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("陈静（139****2222）报备有效"));
        ShadowDialog.getLatestDialog().dismiss();
        app.click("iv_undo");
        // Revoking asks for confirmation in a dialog; clicking its confirm text sends the revoke.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        app.settle(2000);
        assertEquals("撤销成功", AppDriver.toast());
        assertTrue(app.current.isFinishing());
        app.back(records);
        app.settle(2000);
        // With the report revoked, the status tab has no row for this customer and only 1 of its 2
        // data rows is left.
        assertEquals(List.of(), rowWith(list(app), "陈静"));
        assertEquals(1, rows(list(app)).size() - 2);
    }

    @Test
    public void searchKeepsMatchingCustomersAndSettledReportCannotBeRevoked() {
        AppDriver app = records();
        // type() returns the driver, so the search text goes in right after the header icon opens
        // the search box.
        app.click("iv_header_right").type("et_search", "刘洋");
        assertEquals("搜索", ((android.widget.TextView) app.find("tv_edit_search")).getText().toString());
        app.click("tv_edit_search").answered(() -> list(app));
        assertEquals(1, rows(list(app)).size() - 2);

        clickRow(list(app), "刘洋");
        app.settle(3000);
        assertTrue(app.texts().contains("已带看"));
        // A report already at the visited stage shows no revoke action on its detail screen.
        assertFalse(app.texts().contains("撤销"));
    }

    /** 首页菜单“报备记录”: the records screen on its first tab, 所有. */
    private AppDriver records() {
        AppDriver app = loggedIn();
        AdapterView<?> menu = (AdapterView<?>) app.find("gv_index_menu");
        // The loop clicks every grid item whose image name matches, reading each item as a
        // GridViewItem; if none matches, nothing opens and the driver is returned after the
        // settle.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("报备记录".equals(((GridViewItem) menu.getAdapter().getItem(i)).getImageName())) {
                menu.performItemClick(null, i, i);
            }
        }
        return app.settle(3000);
    }

    private static ListView list(AppDriver app) {
        // pageList is given the pager id and the id of the list inside its pages.
        return Lists.pageList(app, "pager_reportrecord", "lv_reportrecord");
    }

    private static android.view.View qrOf(ListView list, String name) {
        // Each row is built through the adapter with no recycled view; the first row whose texts
        // contain the name is used, and an AssertionError carrying the name is thrown when none
        // does.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (Lists.texts(row).contains(name)) {
                return row.findViewById(R.id.ll_qr);
            }
        }
        throw new AssertionError(name);
    }
}
