/*
 * Covers registration. registerScreen reaches RegisterActivity from the splash. One test registers
 * a new number and follows it into MainActivity in the located city. The other walks through the
 * refusals for a weak password, a wrong code and an already-registered number, checking each
 * toast.
 */
package com.alralix.hjms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.activity.RegisterActivity;

import org.junit.Test;

import server.HjmsServer;

/** Registering with phone, SMS code and password, then being logged in to the located city. */
public class RegisterTest extends AppTest {

    private AppDriver registerScreen() {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.click("tv_nowregister").settle(500);
        assertEquals(RegisterActivity.class, app.current.getClass());
        return app;
    }

    @Test
    public void newAgentRegistersAndIsLoggedInToTheLocatedCity() {
        locatedAt("39.92", "116.41", "北京");
        AppDriver app = registerScreen();
        app.type("et_register_tele", "13900000001").click("btn_register_code").settle(1500);
        String code = HjmsServer.lastSmsCode("13900000001");
        // The toast carries the code itself, and while it is pending the code button turns into a
        // "等待重试(" countdown.
        assertEquals("验证码已发送：" + code, AppDriver.toast());
        assertTrue(((TextView) app.find("btn_register_code")).getText().toString().startsWith("等待重试("));

        app.type("et_register_code", code).type("et_register_setpwd", "abc12345").click("btn_register").settle(4000);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("13900000001", HjmsApp.getInstance().getUserData().getUser().getMobile());
        assertEquals("北京市", HjmsApp.getInstance().getCityName());
        // Reaching MainActivity shows the agent is logged in; here only the absence of a stored
        // password is checked.
        assertTrue(!app.current.getSharedPreferences("loginInfo", 0).contains("password"));
    }

    @Test
    public void weakPasswordsWrongCodesAndTakenNumbersAreRefused() {
        AppDriver app = registerScreen();
        app.type("et_register_tele", "13900000002").type("et_register_code", "000000");
        // Each step fixes the previous failure so the next one surfaces: first the weak password,
        // then the wrong code, then the taken number.
        app.type("et_register_setpwd", "123456").click("btn_register").settle(300);
        assertEquals("你的密码过于简单，建议使用数字、字母和符号两种及以上的组合，6-20个字符", AppDriver.toast());
        app.type("et_register_setpwd", "abc12345").click("btn_register").settle(1500);
        assertEquals("验证码错误", AppDriver.toast());
        // The code is still 000000, yet the answer is the already-registered message, so for PHONE
        // the taken number is reported ahead of the code.
        app.type("et_register_tele", PHONE).click("btn_register").settle(1500);
        assertEquals("该手机号已注册", AppDriver.toast());
        assertEquals(RegisterActivity.class, app.current.getClass());
    }
}
