/*
 * Edits each profile field in turn, each in its own editor saved with the header's right button.
 * After each save, back returns to the profile to check the shown value. After the mobile change,
 * the profile is reopened from the main screen and compared as a whole. The stored user is then
 * fetched straight from the server to check the bound store code. The text helper here is also
 * used by the other profile tests.
 */
package com.alralix.hjms.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.PersonalInfoActivity;

import org.junit.Test;

import java.io.IOException;

/** The "Me" tab opens the profile; name, sex, staff number, store and mobile are edited there. */
public class EditProfileTest extends AppTest {

    @Test
    public void editsEachFieldFromTheProfileScreen() throws Exception {
        AppDriver app = loggedIn();
        // Kept so the profile can be reopened from the Me tab at the end, after the phone editor
        // has closed.
        Activity main = app.current;
        app.click("rb_meself").settle(1500).click("ll_meself_profile").settle(2000);
        Activity info = app.current;
        assertEquals(PersonalInfoActivity.class, info.getClass());
        assertEquals("个人资料", text(app, "tv_header_middle"));

        // A single space counts as empty, so the blank-name toast appears before anything is
        // saved.
        app.click("ll_name").settle(500).type("et_name", " ").click("tv_header_right").settle(300);
        assertEquals("姓名不能为空", AppDriver.toast());
        app.type("et_name", "张伟伟").click("tv_header_right").settle(1500);
        // Returns the driver to the profile screen so its labels show the saved value.
        app.back(info);
        assertEquals("张伟伟", text(app, "tv_info_name"));

        app.click("ll_sex").settle(500).click("btn_set_woman").click("tv_header_right").settle(1500);
        app.back(info);
        assertEquals("女", text(app, "tv_info_sex"));

        assertTrue(app.find("ll_staffcode").isEnabled());
        app.click("ll_staffcode").settle(500).type("et_staff_code", "B2002").click("tv_header_right").settle(1500);
        app.back(info);
        assertEquals("B2002", text(app, "tv_staffcode"));
        // the user the "Me" tab shows keeps its name
        assertEquals("张伟伟", HjmsApp.getInstance().getUserData().getUser().getNickname());

        assertTrue(app.find("ll_houses").isEnabled());
        // Saving the store editor untouched gives the no-change toast rather than a request.
        app.click("ll_houses").settle(500).click("tv_header_right").settle(300);
        assertEquals("你没有进行任何修改。", AppDriver.toast());
        app.type("et_store_code", "XX999").click("tv_header_right").settle(1500);
        assertEquals("门店编码不存在", AppDriver.toast());
        // A known code binds, and the profile then shows that store's name, not the code.
        app.type("et_store_code", "BJ002").click("tv_header_right").settle(1500);
        assertEquals("绑定门店成功", AppDriver.toast());
        app.back(info);
        assertEquals("安居顺义店", text(app, "tv_info_store"));

        app.click("ll_telephone").settle(500).type("et_input_telephone", "1390000").click("btn_info_code").settle(300);
        assertEquals("请输入正确手机号", AppDriver.toast());
        app.type("et_input_telephone", "13900000099").click("btn_info_code").settle(1500);
        // After the code is sent, the field shows the number grouped 3-4-4 with spaces:
        // 13900000099 becomes 139 0000 0099.
        assertEquals("139 0000 0099", text(app, "et_input_telephone"));
        // The SMS code is read from the test server for this number, so it matches whatever the
        // last send produced.
        app.type("et_input_code", server.HjmsServer.lastSmsCode("13900000099")).click("btn_number_sure").settle(1500);
        assertEquals("修改成功", AppDriver.toast());
        // A successful mobile change closes the editor.
        assertTrue(app.current.isFinishing());

        // the profile opened again shows what the server now holds
        app.current = main;
        app.click("ll_meself_profile").settle(2000);
        // Here the mobile shows ungrouped, unlike in its editor.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("张伟伟", "女", "B2002", "安居顺义店", "13900000099")));
        // The screen shows only the store's name, so the code is checked on the server's user
        // record under org.
        JSONObject user = serverUser("13900000099", PASSWORD);
        assertEquals("BJ002", user.getJSONObject("org").getString("uniquecode"));
    }

    /**
     * Reads the current text of a TextView found by id on the driver's current screen.
     */
    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The user as the server now holds it (logs in over HTTP and asks for userinfo). */
    public static JSONObject serverUser(String phone, String password) throws IOException {
        // A new token is fetched on every call; the reply nests the user under data.user.
        String token = serverToken(phone, password);
        return serverAs(token, "userinfo", "messagename", "userinfo").getJSONObject("data").getJSONObject("user");
    }

}
