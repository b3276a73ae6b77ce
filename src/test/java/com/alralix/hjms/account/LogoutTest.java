/*
 * Checks three ways an agent's session ends: logging out from settings, the server ending the
 * session, and the chat client reporting a login on another device. After each, the app must be on
 * the login screen with loginstatus in the loginInfo preferences false. The first two also require
 * that no chat user remains.
 */
package com.alralix.hjms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.SettingActivity;
import com.alralix.hjms.util.PreferenceHelper;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

/** Logging out from the settings, being sent back to login when the session ended elsewhere, the chat session. */
public class LogoutTest extends AppTest {

    @Test
    public void agentLogsOutFromTheSettings() throws Exception {
        AppDriver app = loggedIn();
        // The token is kept before logout so the server can be asked afterwards whether it still
        // works.
        String token = HjmsApp.getInstance().getToken();
        assertEquals("agent13800000000", EMClient.getInstance().getCurrentUser());

        app.click("rb_meself").settle(1000);
        app.click("tv_meself_setting").settle(500);
        assertEquals(SettingActivity.class, app.current.getClass());
        app.click("btn_cancels").settle(1500);
        assertEquals("退出成功", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());
        assertFalse(new PreferenceHelper(app.current, "loginInfo").getBoolean("loginstatus", false));
        assertNull(EMClient.getInstance().getCurrentUser());
        // The old token must now get code -2001 from userinfo, so the logout reached the server
        // and not only the device.
        assertEquals(-2001, serverAs(token, "userinfo").getIntValue("code"));
    }

    @Test
    public void sessionEndedElsewhereSendsTheAgentBackToLogin() throws Exception {
        AppDriver app = loggedIn();
        // Only the server ends the session here; the app finds out on a later request, which
        // opening the 我的 tab brings about.
        server("logout");
        app.click("rb_meself").settle(2000);
        assertEquals("登录已失效，请重新登录", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());
        assertFalse(new PreferenceHelper(app.current, "loginInfo").getBoolean("loginstatus", false));
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void chatLoginOnAnotherDeviceSendsTheAgentBackToLogin() {
        AppDriver app = loggedIn();
        String user = EMClient.getInstance().getCurrentUser();
        assertEquals(HjmsApp.getInstance().getUserData().getUser().getEasemobUsers().getUsername(), user);
        // Has the chat client report this user logged in elsewhere; the app must answer with the
        // same toast and login screen as a server-side logout.
        EMClient.getInstance().loginOnAnotherDevice(user);
        app.settle(2000);
        assertEquals("登录已失效，请重新登录", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());
        assertFalse(new PreferenceHelper(app.current, "loginInfo").getBoolean("loginstatus", false));
    }

}
