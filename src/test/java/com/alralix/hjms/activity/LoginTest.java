package com.alralix.hjms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;

import org.junit.Test;

/** From the launcher through the guide pages to the login screen, and logging in. */
public class LoginTest extends AppTest {

    @Test
    public void seededAgentReachesMainScreen() {
        AppDriver app = loggedIn();
        assertTrue(app.texts().contains("首页"));
        assertTrue(app.texts().contains("我的"));
        // the app keeps the agent the server answered with, and the token it issued
        assertEquals(PHONE, com.alralix.hjms.HjmsApp.getInstance().getUserData().getUser().getMobile());
        assertTrue(!android.text.TextUtils.isEmpty(com.alralix.hjms.HjmsApp.getInstance().getToken()));
        // the password is sent, not kept on the device
        assertTrue(!app.current.getSharedPreferences("loginInfo", 0).contains("password"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.type("et_telephone", PHONE).type("et_password", "wrong123").click("btn_login").settle(2000);
        assertEquals(LoginActivity.class, app.current.getClass());
        assertEquals("用户名或密码错误", AppDriver.toast());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.type("et_telephone", PHONE).click("btn_login").settle(500);
        assertEquals("请输入密码", AppDriver.toast());
    }
}
