package com.alralix.hjms;

import com.alralix.hjms.activity.IntroductActivity;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Base of the job tests: the replacement server on loopback, and the app run from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123";

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
    }

    /**
     * Storage is mounted, as on a phone, so the app's files go to Robolectric's own folders; the
     * in-process chat service starts each test logged out, as after a fresh install.
     */
    @org.junit.Before
    public void freshDevice() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        com.hyphenate.chat.EMClient.getInstance().logout(true);
    }

    /** The app from its launcher: splash, guide pages, login as the seeded agent, main screen. */
    protected AppDriver loggedIn() {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settleUntil(IntroductActivity.class, 10000);
        app.click("btn_next").settleUntil(LoginActivity.class, 10000);
        app.type("et_telephone", PHONE).type("et_password", PASSWORD).click("btn_login").settleUntil(MainActivity.class, 15000);
        app.settle(2500);
        assertEquals(MainActivity.class, app.current.getClass());
        return app;
    }
}
