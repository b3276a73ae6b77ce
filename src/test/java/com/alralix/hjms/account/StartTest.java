/*
 * Checks start-up routing from MainSplashActivity. The guide page shows on the first launch only,
 * and the stored app version makes later launches skip it. An agent who is already logged in goes
 * straight to MainActivity. The second test also follows the splash ad: one launch caches the ad
 * under external storage, and only a later launch shows it, with a skip control that leads on to
 * the main screen.
 */
package com.alralix.hjms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.IntroductActivity;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The guide pages on first run only; a returning agent goes past login, with the full-screen ad. */
public class StartTest extends AppTest {

    @Test
    public void guidePagesShowOnlyOnTheFirstRun() {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        assertEquals(IntroductActivity.class, app.current.getClass());
        app.click("btn_next").settle(1000);
        assertEquals(LoginActivity.class, app.current.getClass());
        // The stored version marks the guide as seen; the relaunch below therefore lands on login
        // directly.
        assertEquals("2.6.5", new PreferenceHelper(app.current, "app_version").getString("version", ""));

        app.launch(MainSplashActivity.class).settle(3000);
        assertEquals(LoginActivity.class, app.current.getClass());
    }

    @Test
    public void returningAgentIsLedPastLoginAndSeesTheAdOnceItIsCached() {
        // External storage is reported mounted before login, so the ad file checked below can be
        // written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDriver app = loggedIn();
        // 第二次启动：门店所在城市的广告列表取回并下载图片，这次还没有可显示的广告
        app.launch(MainSplashActivity.class).settle(3000);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals("北京市", HjmsApp.getInstance().getCityName());
        // Polls until the ad list file exists; this second launch is only expected to cache the
        // ad, not show it.
        app.waitFor(() -> new java.io.File(Environment.getExternalStorageDirectory(), "HuiJin2/ad.txt").exists());

        app.launch(MainSplashActivity.class);
        app.waitFor(() -> app.find("fl_ads_screen").getVisibility() == View.VISIBLE);
        assertTrue(app.texts().contains("跳过"));
        // ll_banner_time holds the 跳过 label, and clicking it leaves the ad for MainActivity.
        app.click("ll_banner_time").settle(1000);
        assertEquals(MainActivity.class, app.current.getClass());
    }
}
