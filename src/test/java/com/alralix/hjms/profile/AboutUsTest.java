/*
 * Logs in, opens the about screen from the home page's left menu and checks its title and version
 * text. It then opens the agreement screen and the help screen from there in turn. The about
 * activity is kept so the driver can be pointed back at it between the two.
 */
package com.alralix.hjms.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.AboutUsActivity;
import com.alralix.hjms.activity.UseHelpActivity;
import com.alralix.hjms.activity.UserProtocolActivity;

import org.junit.Test;

/** The home page's left menu → about us: user agreement, help (its version check: UpdateTest). */
public class AboutUsTest extends AppTest {

    @Test
    public void opensAgreementAndHelp() {
        AppDriver app = loggedIn();
        app.click("iv_index_left_menu").click("tv_menu_about_us").settle(1000);
        // Held so the help row can be clicked here after the agreement screen has taken over
        // app.current.
        Activity about = app.current;
        assertEquals(AboutUsActivity.class, about.getClass());
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("关于我们", "2.6.5")));

        // "新版本" (the version check by hand): account/UpdateTest
        app.click("ll_user_protocol").settle(1000);
        assertEquals(UserProtocolActivity.class, app.current.getClass());
        assertEquals("用户协议", EditProfileTest.text(app, "tv_header_middle"));
        // The Robolectric shadow reports the URL the WebView last loaded, and only its path ending
        // is compared.
        assertTrue(shadowOf((WebView) app.find("wv_web_page")).getLastLoadedUrl().endsWith("/userProtocol.html"));

        // Points the driver's lookups at the about screen again, without closing the agreement
        // screen first.
        app.current = about;
        app.click("ll_help").settle(1000);
        assertEquals(UseHelpActivity.class, app.current.getClass());
        assertEquals("使用帮助", EditProfileTest.text(app, "tv_header_middle"));
    }
}
