/*
 * Covers two ways of choosing a customer from a list that fills a form. From a new reminder, the
 * customer form first checks typed input and toasts one problem at a time. Choosing from the list
 * instead fills the name and gender and locks the name field. From the building report form, the
 * chooser leaves out a customer already reported for that building. Activities captured on the way
 * are passed to back so each list's choice can be read on the form that asked for it.
 */
package com.alralix.hjms.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddFillingCustomerActivity;
import com.alralix.hjms.activity.FilingSingleCustomerActivity;
import com.alralix.hjms.activity.ScheduleAddRemindActivity;
import com.alralix.hjms.activity.SelectCustomerActivity;
import com.alralix.hjms.activity.SingleSelectCustomerActivity;

import org.junit.Test;

/** Picking an existing customer (or typing one) for a new reminder, and for a report form. */
public class PickCustomerTest extends CustomerAppTest {

    @Test
    public void reminderTakesACustomerFromTheList() {
        AppDriver app = customerTab();
        app.click("iv_my_schedule").settle(2000);
        app.click("iv_header_right").settle(1500);
        assertEquals(ScheduleAddRemindActivity.class, app.current.getClass());
        Activity remind = app.current;
        app.click("rl_remind_add_customer").settle(1000);
        assertEquals(SelectCustomerActivity.class, app.current.getClass());
        // Held so back can land on this form after a customer is chosen in the list screen it
        // opens.
        Activity select = app.current;

        app.click("btn_save_customer_info");
        assertEquals("客户名字不能为空", AppDriver.toast());
        // A name with only three digits in et_phone1 passes the name check, then fails the
        // 11-digit phone check.
        app.type("edt_user_name", "黄先生").type("et_phone1", "136").click("btn_save_customer_info");
        assertEquals("请输入11位手机号", AppDriver.toast());
        // Once et_phone2 also has text, the toast moves on to the gender check.
        app.type("et_phone2", "1234").click("btn_save_customer_info");
        assertEquals("请选择客户性别", AppDriver.toast());

        app.click("btn_select_from_customer_list").settle(2000);
        assertEquals(SingleSelectCustomerActivity.class, app.current.getClass());
        // Typing into the search box filters the list so that the 吴敏 row is present.
        app.type("et_customer_search", "吴").settle(1500);
        ListView customers = (ListView) app.find("customer_list");
        tap(customers, rowWith(customers, "吴敏"));
        app.back(select);
        // Choosing from the list fills the name, checks the matching gender button and disables
        // the name field.
        assertEquals("吴敏", ((TextView) app.find("edt_user_name")).getText().toString());
        assertTrue(((RadioButton) app.find("rb_woman")).isChecked());
        assertFalse(app.find("edt_user_name").isEnabled());
        app.click("btn_save_customer_info");
        // Saving returns the choice to the reminder form, which shows the name in
        // tv_customer_name.
        app.back(remind);
        assertEquals("吴敏", ((TextView) app.find("tv_customer_name")).getText().toString());
    }

    @Test
    public void reportFormTakesACustomerNotYetReported() {
        // Starts on the main screen rather than the customer tab, because the report form is
        // reached through a building.
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(1500);
        ListView houses = (ListView) app.find("mXListAndSwipeMenuListView");
        houses.getAdapter().getView(rowWith(houses, "顺义中央公园"), null, houses).findViewById(R.id.rl_all).performClick();
        app.settle(1500);
        // The guide overlay shows only in some runs, so it is dismissed only when visible.
        if (app.find("iv_guide1").getVisibility() == View.VISIBLE) {
            app.click("tv_guide1").settle(2000);
        }
        app.click("btn_baobei").settle(1500);
        assertEquals(AddFillingCustomerActivity.class, app.current.getClass());
        Activity form = app.current;
        app.click("tv_addCurstomer").settle(2000);
        assertEquals(FilingSingleCustomerActivity.class, app.current.getClass());
        ListView customers = (ListView) app.find("customer_list");
        // 刘洋 is already linked to this building in the rating test, and is left out of the choices
        // here.
        assertFalse(rows(customers).toString().contains("刘洋"));
        tap(customers, rowWith(customers, "陈静"));
        app.back(form);
        assertEquals("陈静", ((TextView) app.find("et_username")).getText().toString());
    }
}
