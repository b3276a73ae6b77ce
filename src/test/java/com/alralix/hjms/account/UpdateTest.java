/*
 * Exercises the version check against the in-process server. The first test edits the server's
 * version row so that a newer, forced version exists. It then logs in and expects UpdateActivity
 * with no later button and Back ignored, resetting the server in finally. The second test checks
 * manually from About Us. It expects the same screen saying the installed version is current, with
 * the later button shown.
 */
package com.alralix.hjms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.AboutUsActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.UpdateActivity;

import org.junit.Test;

/** The version check – a forced update at start when the server has a newer version, the update screen on a manual check. */
public class UpdateTest extends AppTest {

    @Test
    public void newerForcedVersionHoldsTheAppOnTheUpdateScreen() throws java.io.IOException {
        // The row is changed in place on the server, so the reset in finally is what restores it
        // for the other tests, even when an assertion fails.
        server.HjmsServer.rows("version").get(0).fluentPut("vcode", 33).fluentPut("version", "2.7.0").fluentPut("force", true);
        try {
            AppDriver app = new AppDriver().launch(com.alralix.hjms.activity.MainSplashActivity.class).settle(3000);
            app.click("btn_next").settle(1000);
            // Waits up to 15 s for the check after login to bring up UpdateActivity.
            app.type("et_telephone", PHONE).type("et_password", PASSWORD).click("btn_login").settleUntil(UpdateActivity.class, 15000);
            assertEquals(UpdateActivity.class, app.current.getClass());
            assertTrue(app.texts().contains("版本：2.7.0"));
            assertEquals(View.GONE, app.find("btn_update_later").getVisibility());
            // Back goes straight to onKeyDown; with a forced version, the update screen must stay
            // unfinished.
            app.current.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(!app.current.isFinishing());
        } finally {
            server.HjmsServer.reset();
        }
    }

    @Test
    public void manualCheckFromAboutUsOpensTheUpdateScreen() throws InterruptedException {
        AppDriver app = loggedIn();
        Thread.sleep(1000); // 启动时的检查在自己的线程里先等 0.5 秒
        app.settle(1000);
        assertEquals(MainActivity.class, app.current.getClass());

        app.click("iv_index_left_menu").click("tv_menu_about_us").settle(500);
        assertEquals(AboutUsActivity.class, app.current.getClass());
        app.click("ll_version_new");
        // Polls every 200 ms for up to 10 s until the manual check opens UpdateActivity, and fails
        // with "no update screen" once the deadline passes.
        for (long end = System.currentTimeMillis() + 10000; app.current.getClass() != UpdateActivity.class; app.settle(200)) {
            assertTrue("no update screen", System.currentTimeMillis() < end);
        }
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("版本：2.6.5", "当前已是最新版本")));
        assertEquals(View.VISIBLE, app.find("btn_update_later").getVisibility());
    }
}
