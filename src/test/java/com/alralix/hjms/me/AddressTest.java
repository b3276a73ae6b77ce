/*
 * Tests the agent's delivery address through the app and checks the result on the server's address
 * list. One test deletes the existing address, then adds a new one through each form check in
 * turn. The other clears all addresses on the server, so exchanging goods in the points store asks
 * for an address first. After the address is saved, the exchange succeeds and the points drop by
 * 100. saveAddress expects the form to be on screen, fills the street and saves, and checks that
 * the form closed.
 */
package com.alralix.hjms.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.ModifyAddressActivity;
import com.alralix.hjms.activity.MyAddressActivity;

import org.junit.Test;

import java.io.IOException;

/** The delivery address. */
public class AddressTest extends AppTest {

    /** The address page (from the profile): delete the address, add one through the form's checks. */
    @Test
    public void manageAddress() throws IOException {
        AppDriver app = loggedIn();
        // The address page is reached from the me tab, then the profile.
        app.click("rb_meself").settle(1000).click("ll_meself_profile").settle(2000);
        app.click("ll_address").settle(2000);
        Activity list = app.current;
        assertEquals(MyAddressActivity.class, list.getClass());
        // The screen must show the first address the server lists for this agent.
        assertTrue(app.texts().contains(server("api/sysUserAddress/list").getJSONArray("data").getJSONObject(0).getString("receiverAddress")));
        app.click("tv_delete_address").settle(1500);
        assertEquals(View.VISIBLE, app.find("ll_add_address").getVisibility());
        // After the delete, the add control appears and the server list is empty, so exactly one
        // address existed.
        assertTrue(server("api/sysUserAddress/list").getJSONArray("data").isEmpty());

        app.click("ll_add_address").settle(1500);
        assertEquals(ModifyAddressActivity.class, app.current.getClass());
        // Save checks fields in order: receiver, phone, an 11-digit phone, then address. The
        // 10-digit 1390000000 fails the third check.
        app.click("btn_save");
        assertEquals("请填写收货人", AppDriver.toast());
        app.type("et_name", "李雷").click("btn_save");
        assertEquals("请填写收货人的电话", AppDriver.toast());
        app.type("et_phone", "1390000000").click("btn_save");
        assertEquals("请填写11位的手机号码", AppDriver.toast());
        app.type("et_phone", "13900000000").click("btn_save");
        assertEquals("请填写收货地址", AppDriver.toast());
        saveAddress(app);
        app.back(list);
        assertTrue(app.texts().contains("上海市浦东新区世纪大道2号"));
        assertEquals("李雷", server("api/sysUserAddress/list").getJSONArray("data").getJSONObject(0).getString("receiverUser"));
    }

    /** Exchanging without an address asks for one, then the exchange goes through. */
    @Test
    public void exchangeWithoutAddress() throws IOException {
        AppDriver app = loggedIn();
        // Deletes every address on the server, so the exchange below finds none.
        for (Object address : server("api/sysUserAddress/list").getJSONArray("data")) {
            server("api/sysUserAddress/delete", "id", ((JSONObject) address).getString("id"));
        }
        // Points are read from the server before buying, and the final check expects this value
        // minus 100.
        int points = server("userinfo").getJSONObject("data").getJSONObject("user").getJSONObject("additional").getIntValue("points");
        Activity store = PointsStoreTest.store(app).current;
        PointsStoreTest.buy(app, "保温杯");
        Dialog ask = prompt();
        assertEquals("兑换提示", text(ask.findViewById(R.id.tv_dialog_title)));
        // The left button of the exchange prompt opens the address form, on which name and phone
        // are typed before saveAddress.
        ask.findViewById(R.id.btn_dialog_left).performClick();
        app.settle(1500);
        app.type("et_name", "李雷").type("et_phone", "13900000000");
        saveAddress(app);
        // Returning to the store sends the pending exchange, which is confirmed by the toast.
        app.back(store);
        app.settle(2000);
        assertEquals("申请兑换成功，请等待管理员操作。", AppDriver.toast());
        // coming back, the store reloads the points while it exchanges, and either answer may land
        // last: the points are read when the store is in front again
        app.click("ll_score_detail").settle(1000);
        // waitFor polls until the shown points equal the earlier value minus 100. For example, 120
        // points must show 20.
        app.back(store).waitFor(() -> String.valueOf(points - 100).equals(text(app.find("tv_my_score"))));
        assertEquals(String.valueOf(points - 100), text(app.find("tv_my_score")));
    }

    /** Types the address on the form and saves it. */
    private static void saveAddress(AppDriver app) {
        // Precondition: the address form is current, and name and phone are already filled.
        assertEquals(ModifyAddressActivity.class, app.current.getClass());
        app.type("et_address", "上海市浦东新区世纪大道2号").click("btn_save").settle(1500);
        assertTrue(app.current.isFinishing());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
