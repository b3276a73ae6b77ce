/*
 * Opens the first building's detail and its 我的客户 list, which has two reported customers. It
 * long-presses a phone number to copy it, revokes the first report through a confirm dialog and
 * opens the remaining customer's details. The second test uses a building with none of the agent's
 * reports, where the button only shows a toast and opens no list. The helpers skip header and
 * footer views, so row indexes start at the first customer.
 */
package com.alralix.hjms.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.CustomerDetailsActivity;
import com.alralix.hjms.activity.CustomerReportedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** "我的客户" on the detail lists my customers reported to this building; copy a number, revoke a report, open a customer. */
public class ReportedCustomersTest extends AppTest {

    @Test
    public void revokeCopyAndOpen() {
        AppDriver app = openBuildingDetail(0);
        app.click("btn_mycustomer").settle(2000);
        assertEquals(CustomerReportedActivity.class, app.current.getClass());
        ListView list = (ListView) app.find("lv_reported_customer_list");
        assertEquals(2, rows(list));
        View chen = row(app, list, 0);
        assertEquals("陈静", text(app, chen, "tv_sms_item_name"));
        assertEquals("已报备", text(app, chen, "tv_sms_item_type"));

        chen.findViewById(id(app, "tv_baobei_phone")).performLongClick();
        assertEquals("复制手机号成功", AppDriver.toast());
        // The clipboard holds the number exactly as the row shows it, masked.
        assertEquals("139****2222", ((ClipboardManager) app.current.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // only a report still at "已报备" can be revoked, after a confirm
        assertEquals(View.GONE, row(app, list, 1).findViewById(id(app, "tv_cancle_reported")).getVisibility());
        // Only the first row, 陈静 at 已报备, shows a revoke button; the second row's is gone, as
        // asserted above.
        chen.findViewById(id(app, "tv_cancle_reported")).performClick();
        // The revoke takes effect only after the left button of the confirm dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(id(app, "btn_dialog_left")).performClick();
        app.settle(2000);
        assertEquals("撤销成功", AppDriver.toast());
        assertEquals(1, rows(list));
        // After the revoke one customer is left, and 周杰 moves up to index 0.
        assertEquals("周杰", text(app, row(app, list, 0), "tv_sms_item_name"));

        row(app, list, 0).findViewById(id(app, "ll_top")).performClick();
        app.settle(1500);
        assertEquals(CustomerDetailsActivity.class, app.current.getClass());
        // The customer id travels as a String extra, so it is compared with "4", not a number.
        assertEquals("4", app.current.getIntent().getStringExtra("cusId"));
    }

    @Test
    public void buildingWithoutMyReportsSaysReportFirst() {
        AppDriver app = openBuildingDetail(2); // 海淀学府壹号: none of mine
        app.click("btn_mycustomer").settle(1000);
        assertEquals("您还没有报备过客户，请先报备！", AppDriver.toast());
        assertFalse(app.current instanceof CustomerReportedActivity);
    }

    private static int rows(ListView list) {
        // For example, an adapter count of 4 with one header and one footer gives 2 customer rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(AppDriver app, ListView list, int i) {
        // Row i is shifted past the headers and built fresh from the adapter, not taken from the
        // on-screen children.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String text(AppDriver app, View row, String idName) {
        // The view id comes from its resource name via id(app, ...), as elsewhere in these tests.
        return ((TextView) row.findViewById(id(app, idName))).getText().toString();
    }
}
