/*
 * Covers the forgotten-password reset and the forced change of a weak password, both of which run
 * through ForgetPasswordActivity. loginScreen gets past the guide page to login. newPassword
 * requests a code, reads it from the in-process server, enters the new password twice and submits.
 * The checks follow the order in which refusals come: password mismatch and weak password are
 * refused on the device before the server's wrong-code answer. A weak password set outside the app
 * must force a change right after login, after which the agent is logged in with the new password.
 */
package com.alralix.hjms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.ForgetPasswordActivity;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.util.PreferenceHelper;

import org.junit.Test;

import server.HjmsServer;

/** Resetting a forgotten password by SMS code, and the forced change of a weak one after login. */
public class PasswordTest extends AppTest {

    /**
     * The 3000 ms settle covers the splash, and btn_next leaves the first-run guide page, so
     * callers start on the login screen.
     */
    private AppDriver loginScreen() {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        return app;
    }

    /**
     * lastSmsCode gives what the server last sent to that phone, so the code must be requested
     * first. The same password goes into both fields so the mismatch check passes.
     */
    private static void newPassword(AppDriver app, String phone, String password) {
        app.click("btn_get_code").settle(1500);
        app.type("et_forgetpwd_code", HjmsServer.lastSmsCode(phone));
        app.type("et_forgetpwd_surepwd", password).type("et_again_forgetpwd_surepwd", password).click("btn_sure").settle(1500);
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        AppDriver app = loginScreen();
        app.type("et_telephone", "13800000001").click("tv_forgetpwd").settle(500);
        assertEquals(ForgetPasswordActivity.class, app.current.getClass());
        // The phone typed on the login screen is carried over and shown in groups of 3-4-4, so
        // 13800000001 reads "138 0000 0001".
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("忘记密码", "138 0000 0001", "重置密码")));
        newPassword(app, "13800000001", "xyz789");
        assertEquals("修改成功", AppDriver.toast());
        assertEquals(LoginActivity.class, app.current.getClass());

        app.type("et_telephone", "13800000001").type("et_password", "xyz789").click("btn_login").settle(3000);
        assertEquals(MainActivity.class, app.current.getClass());
    }

    @Test
    public void aSpaceTypedAfterThePhoneIsDropped() {
        AppDriver app = loginScreen();
        app.type("et_telephone", "13800");
        ((EditText) app.find("et_telephone")).append(" ");
        assertEquals("138 00", ((EditText) app.find("et_telephone")).getText().toString());
        app.type("et_telephone", "13800000001").click("tv_forgetpwd").settle(500);
        ((EditText) app.find("et_forgetpwd_telephone")).append(" ");
        assertEquals("138 0000 0001", ((EditText) app.find("et_forgetpwd_telephone")).getText().toString());
        assertEquals(ForgetPasswordActivity.class, app.current.getClass());
    }

    @Test
    public void resetRefusesMismatchedOrWeakPasswordsAndWrongCodes() {
        AppDriver app = loginScreen();
        app.type("et_telephone", "13800000002").click("tv_forgetpwd").settle(500);
        // A made-up code, so once the two local checks pass, the server answers with the
        // wrong-code message.
        app.type("et_forgetpwd_code", "000000").type("et_forgetpwd_surepwd", "abc123").type("et_again_forgetpwd_surepwd", "abc124");
        app.click("btn_sure").settle(300);
        assertEquals("两次密码不一致", AppDriver.toast());
        // Six digits only is refused on the device as too weak, even though both entries match.
        app.type("et_forgetpwd_surepwd", "123456").type("et_again_forgetpwd_surepwd", "123456").click("btn_sure").settle(300);
        assertEquals("你的密码过于简单，建议使用数字、字母和符号两种及以上的组合，6-20个字符", AppDriver.toast());
        app.type("et_forgetpwd_surepwd", "abc456").type("et_again_forgetpwd_surepwd", "abc456").click("btn_sure").settle(1500);
        assertEquals("验证码错误", AppDriver.toast());
        assertEquals(ForgetPasswordActivity.class, app.current.getClass());
    }

    @Test
    public void weakPasswordMustBeChangedRightAfterLogin() throws Exception {
        // 别处把密码改成了只有数字的弱密码
        String token = serverToken("13800000003", "abc123");
        // The weak password is set through the server API with a token from a direct login, so the
        // app first meets it at login.
        serverAs(token, "updatePassword", "oldPassword", "abc123", "newPassword", "123456");

        AppDriver app = loginScreen();
        app.type("et_telephone", "13800000003").type("et_password", "123456").click("btn_login").settle(3000);
        assertEquals("您的密码过于简单，为了您的账户安全，请及时修改密码", AppDriver.toast());
        assertEquals(ForgetPasswordActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("修改密码", "提交")));

        newPassword(app, "13800000003", "abc789");
        assertEquals(MainActivity.class, app.current.getClass());
        assertTrue(new PreferenceHelper(app.current, "loginInfo").getBoolean("loginstatus", false));
        // A direct dologin without a token confirms that the new password was stored on the
        // server.
        assertEquals(true, serverAs(null, "dologin", "principal", "13800000003", "password", "abc789").getBooleanValue("success"));
    }

}
