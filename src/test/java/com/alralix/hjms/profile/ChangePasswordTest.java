/*
 * Walks from the Me tab through settings to the password screen. It submits bad inputs, each of
 * which must raise its own toast, then a valid change that lands on the login screen. Logging in
 * afterwards shows the old password refused and the new one accepted. The submit helper types all
 * three fields every time, so each case sets every field itself.
 */
package com.alralix.hjms.profile;

import static org.junit.Assert.assertEquals;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.PersonalInfoPasswordActivity;

import org.junit.Test;

/** Settings → change password; the rules refuse before any request, the server checks the old one. */
public class ChangePasswordTest extends AppTest {

    @Test
    public void checksThenChangesAndTheNewPasswordLogsIn() {
        AppDriver app = loggedIn();
        app.click("rb_meself").settle(1500).click("tv_meself_setting").settle(1000).click("ll_passwords").settle(1000);
        assertEquals(PersonalInfoPasswordActivity.class, app.current.getClass());

        assertEquals("当前密码不能为空", submit(app, "", "xyz789", "xyz789"));
        assertEquals("设置6到20个字符密码", submit(app, "abc", "xyz789", "xyz789"));
        assertEquals("两次密码不一致", submit(app, PASSWORD, "xyz789", "xyz788"));
        // 123456 has the right length and both entries match, so only the simplicity rule is left
        // to refuse it.
        assertEquals("你的密码过于简单，建议使用数字、字母和符号两种及以上的组合，6-20个字符", submit(app, PASSWORD, "123456", "123456"));
        assertEquals("原密码错误", submit(app, "abc999", "xyz789", "xyz789"));

        assertEquals("修改成功", submit(app, PASSWORD, "xyz789", "xyz789"));
        // A successful change ends the session and shows the login screen.
        assertEquals(LoginActivity.class, app.current.getClass());
        app.type("et_telephone", PHONE).type("et_password", PASSWORD).click("btn_login").settle(1500);
        // The old password no longer logs in.
        assertEquals("用户名或密码错误", AppDriver.toast());
        app.type("et_password", "xyz789").click("btn_login").settle(3000);
        assertEquals(MainActivity.class, app.current.getClass());
    }

    /**
     * Returns the latest toast, so each assertion reads the message this submit raised; the 1.5 s
     * settle leaves room for a server reply.
     */
    private static String submit(AppDriver app, String current, String password, String again) {
        app.type("et_info_currentpwd", current).type("et_info_newpwd", password).type("et_again_info_newpwd", again);
        app.click("btn_info_sure").settle(1500);
        return AppDriver.toast();
    }
}
