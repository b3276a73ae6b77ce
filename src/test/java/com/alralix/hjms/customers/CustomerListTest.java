/*
 * Works on the customer tab's pager pages, one per group, and on the dialogs that its rows and
 * header open. The first test filters a group page by search, then calls, copies and files a
 * customer from a row built by the page's adapter. The second creates a group and takes it through
 * rename, adding a member and deletion. Group dialogs are looked up as Robolectric's latest
 * dialog, so each groupDialog call must follow the click that opens it.
 */
package com.alralix.hjms.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddCustomerGroupMemberActivity;
import com.alralix.hjms.activity.SelectBuildingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Browsing the customer tab by group, searching, calling and copying a number; managing groups. */
public class CustomerListTest extends CustomerAppTest {

    @Test
    public void browseSearchCallAndCopy() {
        AppDriver app = customerTab();
        Activity main = app.current;
        // Page 0 lists all six seeded names; page 1 lists only 陈静 and 刘洋, under its group title
        // 重点客户.
        assertTrue(names(main).containsAll(Arrays.asList("陈静", "刘洋", "孙丽", "吴敏", "周杰", "郑浩")));
        tab(main).getViewPager().setCurrentItem(1);
        app.answered(() -> list(main));
        assertEquals(Arrays.asList("陈静", "刘洋"), names(main));
        assertTrue(app.texts().contains("重点客户"));
        app.type("et_customer_search", "刘").answered(() -> list(main));
        assertEquals(Arrays.asList("刘洋"), names(main));

        // The row is built once and reused for the call, copy and filing actions below.
        View row = row(main, 0);
        row.findViewById(R.id.iv_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_left).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13922223333", call.getDataString());

        // For a customer with a full number, a long click opens a choice dialog, and tv_phone2
        // copies the full number.
        row.findViewById(R.id.tv_phone).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone2).performClick();
        assertEquals("复制手机号成功", AppDriver.toast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13922223333", clip.getText().toString());

        // The filing icon starts SelectBuildingActivity, read from Robolectric's started-activity
        // queue.
        row.findViewById(R.id.iv_filing).performClick();
        assertEquals(SelectBuildingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // without a full number the masked one is copied at once, and there is no call icon
        // (the page's answer for the keyword it carries is in first, so that it can't follow the new one)
        tab(main).getViewPager().setCurrentItem(0);
        app.answered(() -> list(main));
        app.type("et_customer_search", "孙丽").answered(() -> list(main));
        row = row(main, 0);
        // The call icon is INVISIBLE rather than GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_phone).getVisibility());
        row.findViewById(R.id.tv_phone).performLongClick();
        assertEquals("139****5555", clip.getText().toString());
    }

    @Test
    public void groupsAreCreatedRenamedFilledAndDeleted() {
        AppDriver app = customerTab();
        Activity main = app.current;
        app.click("iv_add_tab");
        // An empty name, the existing "全部", and a name holding a surrogate pair are each refused
        // with their own toast before a valid name is saved.
        groupDialog(R.id.et_add_customer_group, "", R.id.tv_save);
        assertEquals("组名不能为空", AppDriver.toast());
        groupDialog(R.id.et_add_customer_group, "全部", R.id.tv_save);
        assertEquals("当前组名已存在，请换个试试", AppDriver.toast());
        groupDialog(R.id.et_add_customer_group, "新\uD83D\uDE00", R.id.tv_save);
        assertEquals("不支持输入Emoji表情符号", AppDriver.toast());
        groupDialog(R.id.et_add_customer_group, "新客户", R.id.tv_save);
        app.settle(1500);
        assertEquals("新建成功！", AppDriver.toast());
        // With three groups before, the new one is page index 3; it is selected at once and is
        // empty.
        assertEquals(3, tab(main).getViewPager().getCurrentItem());
        assertTrue(names(main).isEmpty());

        app.click("iv_header_more");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rename).performClick();
        // Rename uses its own field and save button in the rename dialog.
        groupDialog(R.id.et_rename_customer_group, "新客", R.id.tv_rename_save);
        app.settle(1500);
        assertEquals("修改成功！", AppDriver.toast());
        assertTrue(app.texts().contains("新客"));

        app.click("iv_header_more");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_member).performClick();
        app.settle(2000);
        assertEquals(AddCustomerGroupMemberActivity.class, app.current.getClass());
        app.click("tv_finish");
        assertEquals("请先选择客户", AppDriver.toast());
        ListView members = (ListView) app.find("customer_list");
        // tv_finish refused with nothing chosen; position 0 of the member list is chosen now.
        tap(members, 0);
        app.click("tv_finish").settle(1500);
        assertEquals("添加成功", AppDriver.toast());
        app.back(main);
        // The new group page lists exactly the one added member.
        assertEquals(1, names(main).size());

        app.click("iv_header_more");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        app.settle(1500);
        assertEquals("新客组删除成功,组成员已移至\"全部\"！", AppDriver.toast());
        // Deleting the new group moves its member to "全部" and leaves three pages.
        assertEquals(3, tab(main).getViewPager().getAdapter().getCount());
        tab(main).getViewPager().setCurrentItem(1);
        app.click("iv_header_more");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_group).performClick();
        // With three groups left, deleting page 1 is refused.
        assertEquals("客户组数不能小于3，不能删除当前组", AppDriver.toast());
    }

    /**
     * Fills the given input of the latest dialog and clicks its save view; both ids must belong to
     * that dialog.
     */
    private static void groupDialog(int input, String name, int save) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(input)).setText(name);
        dialog.findViewById(save).performClick();
    }

    private static View row(Activity main, int index) {
        ListView list = list(main);
        // Adds one to the index, the same offset that open uses with the index from names, so
        // index 0 is the row of the first listed customer.
        return list.getAdapter().getView(index + 1, null, list);
    }
}
