/*
 * Drives the add-customer form opened from the customer tab's header button and checks what it
 * saves or refuses, through toasts and then the list names of the main activity kept before
 * opening the form. For the default agent the number is typed in two parts, a head and a tail
 * field, while the agent logged in as 13800000002 uses one full-number field and must pick a
 * source. The contacts test seeds the phone book before the app starts and follows a pick back
 * into the form.
 */
package com.alralix.hjms.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddCustomerActivity;
import com.alralix.hjms.activity.ContactsActivity;
import com.alralix.hjms.activity.CustomerSourceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;

/** Adding a customer from the customer tab; its source and phone-book pickers. */
public class AddCustomerTest extends CustomerAppTest {

    @Test
    public void addedCustomerAppearsInList() {
        AppDriver app = customerTab();
        Activity main = app.current;
        // The name is checked absent first, so its presence later can only come from this save.
        assertFalse(names(main).contains("王芳"));
        app.click("iv_header_more").settle(1500);
        assertEquals(AddCustomerActivity.class, app.current.getClass());
        app.type("et_username", "王芳");
        ((RadioButton) app.find("rb_woman")).setChecked(true);
        app.type("et_invisible1_1", "135").type("et_invisible1_2", "6789").click("btn_save").settle(2000);
        assertEquals("添加客户成功！", AppDriver.toast());
        // back(main) returns to the main activity kept earlier, where names re-reads the current
        // page's list.
        app.back(main);
        assertTrue(names(main).contains("王芳"));
    }

    @Test
    public void formRefusesIncompleteInputAndKnownNumber() {
        AppDriver app = customerTab();
        app.click("iv_header_more").settle(1500);
        // The checks fire in order: name, then sex, then number length, then an existing number,
        // and each one stops the save with its own toast.
        app.click("btn_save");
        assertEquals("请输入客户姓名", AppDriver.toast());
        app.type("et_username", "李雷").click("btn_save");
        assertEquals("请选择客户性别", AppDriver.toast());
        ((RadioButton) app.find("rb_man")).setChecked(true);
        // Head "13" with tail "2222" gives too few digits for the number check.
        app.type("et_invisible1_1", "13").type("et_invisible1_2", "2222").click("btn_save");
        assertEquals("请输入11位手机号", AppDriver.toast());
        // Changing only the head to "139" passes the length check; this number is held by 陈静, so
        // the save is refused and the form stays open.
        app.type("et_invisible1_1", "139").click("btn_save").settle(1500);
        assertEquals("该客户已存在：陈静", AppDriver.toast());
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void sourceIsRequiredAndPicked() {
        AppDriver app = customerTab(loggedInAs("13800000002"));
        Activity main = app.current;
        app.click("iv_header_more").settle(1500);
        Activity form = app.current;
        app.type("et_username", "韩梅");
        ((RadioButton) app.find("rb_woman")).setChecked(true);
        // This agent's form takes the whole number in et_visible1 instead of the two parts.
        app.type("et_visible1", "13712345678").click("btn_save");
        assertEquals("请选择客户来源", AppDriver.toast());
        app.click("rl_customer_source").settle(1500);
        assertEquals(CustomerSourceActivity.class, app.current.getClass());
        ListView sources = (ListView) app.find("lv_customer_source");
        assertEquals(Arrays.asList("1.网络", "2.朋友介绍", "3.门店到访", "4.电话咨询"), rows(sources));
        // Position 1 is "2.朋友介绍"; the source field then shows the name without its number prefix.
        tap(sources, 1);
        app.back(form);
        assertEquals("朋友介绍", ((TextView) app.find("tv_select_source")).getText().toString());
        app.click("btn_save").settle(2000);
        assertEquals("添加客户成功！", AppDriver.toast());
        app.back(main);
        // The source is read back on the saved customer's detail page.
        open(app, main, "韩梅");
        assertTrue(app.texts().contains("朋友介绍"));
    }

    @Test
    public void phoneBookFillsNameAndNumber() {
        // The cursor gives the phone-number query two contacts; it is set on the content resolver
        // for the phone URI before the app starts, so the contacts screen's query returns these
        // rows.
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER));
        contacts.setResults(new Object[][] {{"赵六", "+86 139-0000-1111"}, {"Amy", "13800001234"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        AppDriver app = customerTab();
        Activity main = app.current;
        app.click("iv_header_more").settle(1500);
        Activity form = app.current;
        app.click("rl_add_from_contacts").settle(1500);
        assertEquals(ContactsActivity.class, app.current.getClass());
        ListView people = (ListView) app.find("school_friend_member");
        // The contacts screen lists Amy before 赵六, strips spaces and dashes from the number, and
        // ends each row with an initial letter.
        assertEquals(Arrays.asList("Amy 13800001234 A", "赵六 +8613900001111 Z"), rows(people));
        // Position 1 is 赵六; ll_contacts is the part of the row that takes the click.
        people.getAdapter().getView(1, null, people).findViewById(R.id.ll_contacts).performClick();
        app.settle(500);
        app.back(form);
        assertEquals("赵六", ((TextView) app.find("et_username")).getText().toString());
        // From "+86 139-0000-1111" the form keeps 139 as the head and 1111 as the tail; the sex is
        // still unset, so it is chosen before saving.
        assertEquals("139", ((TextView) app.find("et_invisible1_1")).getText().toString());
        assertEquals("1111", ((TextView) app.find("et_invisible1_2")).getText().toString());
        ((RadioButton) app.find("rb_man")).setChecked(true);
        app.click("btn_save").settle(2000);
        app.back(main);
        assertTrue(names(main).contains("赵六"));
    }
}
