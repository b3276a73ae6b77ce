/*
 * Reaches the car booking screen from the home menu and works on its two pager pages: customers
 * who can book on page 0, and the bookings made on the page that rb_about_car_detail opens. Each
 * assertion reads row texts through the Lists helpers on whichever list the pager currently shows,
 * so list(app) is looked up again after every switch. The booking test also checks that ordering
 * stays disabled until a time is confirmed.
 */
package com.alralix.hjms.car;

import static com.alralix.hjms.reports.Lists.clickRow;
import static com.alralix.hjms.reports.Lists.clickText;
import static com.alralix.hjms.reports.Lists.rowWith;
import static com.alralix.hjms.reports.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.AboutCarDetailActivity;
import com.alralix.hjms.activity.AboutOrderCarActivity;
import com.alralix.hjms.model.GridViewItem;
import com.alralix.hjms.reports.Lists;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Booking a car for a reported customer, then the bookings and calling the driver. */
public class CarBookingTest extends AppTest {

    @Test
    public void bookCarThenSeeItInBookings() {
        AppDriver app = carScreen();
        Activity cars = app.current;
        // Lists.rowWith here yields the texts of the row showing the name, so containsAll checks
        // building, action and report status together.
        assertTrue(rowWith(list(app), "陈静").containsAll(List.of("望京金茂府", "去预约", "已报备")));
        assertTrue(rowWith(list(app), "刘洋").contains("已预约"));

        clickRow(list(app), "陈静");
        app.settle(2000);
        assertEquals(AboutOrderCarActivity.class, app.current.getClass());
        app.type("et_address", "望京SOHO T3");
        // An address alone does not enable ordering; the time picker's confirm must come first.
        assertFalse(app.find("btn_order").isClickable());
        app.click("tv_time");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(app.find("btn_order").isClickable());
        // Two taps on btn_add bring the party to 3 people, which the booking detail shows again
        // later.
        app.click("btn_add").click("btn_add");
        assertTrue(app.texts().contains("3人"));
        app.click("btn_order").settle(2000);
        assertTrue(Lists.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("约车成功"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        // Dismissing the success dialog finishes the order screen, so back(cars) can return to the
        // car screen instance kept at the start.
        assertTrue(app.current.isFinishing());

        app.back(cars);
        // The wait ends once the bookings page shows a row for 陈静, since the booking just made
        // need not be listed at once.
        app.click("rb_about_car_detail").waitFor(() -> !rowWith(list(app), "陈静").isEmpty());
        assertTrue(rows(list(app)).toString(), rowWith(list(app), "陈静").containsAll(List.of("望京金茂府", "待派车")));
        clickRow(list(app), "陈静");
        app.settle(2000);
        assertEquals(AboutCarDetailActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("望京SOHO T3", "3人", "待分配")));
        // A booking still waiting for a car has no driver, so the phone icon is not shown.
        assertFalse(app.find("iv_phone").isShown());
    }

    @Test
    public void callTheDriverOfAnAssignedCar() {
        AppDriver app = carScreen();
        app.click("rb_about_car_detail").waitFor(() -> !rowWith(list(app), "刘洋").isEmpty());
        clickRow(list(app), "刘洋");
        app.settle(2000);
        assertTrue(app.texts().containsAll(List.of("李师傅", "13700001111", "京A12345", "YC0001")));
        app.click("iv_phone");
        // The dialog text carries the driver's number; pressing 呼叫 then starts an ACTION_CALL
        // intent with a tel: URI, read back from Robolectric's started-activity queue.
        assertTrue(Lists.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定呼叫13700001111？"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700001111", call.getDataString());
    }

    @Test
    public void searchNarrowsTheCustomers() {
        AppDriver app = carScreen();
        // The list holds two rows besides the customers, so 3 customers means 5 rows; after
        // searching 刘洋, one customer means 3 rows.
        assertEquals(3, rows(list(app)).size() - 2);
        app.type("et_search_car", "刘洋").click("tv_search").answered(() -> list(app));
        assertEquals(1, rows(list(app)).size() - 2);
    }

    /** 首页菜单“约车看房”. */
    private AppDriver carScreen() {
        AppDriver app = loggedIn();
        AdapterView<?> menu = (AdapterView<?>) app.find("gv_index_menu");
        // Every menu item whose image name equals "约车看房" is clicked; if none matches, nothing is
        // clicked and the settle still runs.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("约车看房".equals(((GridViewItem) menu.getAdapter().getItem(i)).getImageName())) {
                menu.performItemClick(null, i, i);
            }
        }
        return app.settle(3000);
    }

    private static ListView list(AppDriver app) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) app.find("myViewpage");
        // Page 0 holds xl_order_car and any other page holds xl_order_car_detail; the id follows
        // the pager's current page, so the list must not be kept across a page switch.
        String id = pager.getCurrentItem() == 0 ? "xl_order_car" : "xl_order_car_detail";
        return Lists.pageList(app, "myViewpage", id);
    }
}
