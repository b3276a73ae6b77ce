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

    /** The location stand-in reports this fix until the test ends. */
    protected static void locatedAt(String lat, String lng, String city) {
        System.setProperty("hjms.location.lat", lat);
        System.setProperty("hjms.location.lng", lng);
        System.setProperty("hjms.location.city", city);
    }

    @org.junit.After
    public void noFix() {
        System.clearProperty("hjms.location.lat");
        System.clearProperty("hjms.location.lng");
        System.clearProperty("hjms.location.city");
    }

    /** Logged in, the houses tab, the building on the given row opened (its guide page dismissed). */
    protected AppDriver openBuildingDetail(int row) {
        AppDriver app = loggedIn();
        app.click("rb_houses").settle(2000);
        android.widget.ListView list = (android.widget.ListView) app.find("mXListAndSwipeMenuListView");
        list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(id(app, "rl_all")).performClick();
        return app.settle(1500).click("tv_guide1").settle(2000);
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

    /** The id a view name has in the app's resources. */
    protected static int id(AppDriver app, String name) {
        return app.current.getResources().getIdentifier(name, "id", app.current.getPackageName());
    }

    /** The app's own prompt (a ShakeDialog) that shows now, or null. */
    protected static android.app.Dialog prompt() {
        android.app.Dialog shown = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof com.alralix.hjms.view.ShakeDialog && d.isShowing()) {
                shown = d;
            }
        }
        return shown;
    }

    /** Posts a form to the replacement server as the logged-in app would, and returns its answer. */
    protected static com.alibaba.fastjson.JSONObject server(String name, String... kv) throws java.io.IOException {
        return serverAs(String.valueOf(HjmsApp.getInstance().getToken()), name, kv);
    }

    /** Logs in to the replacement server as another client would, and returns the session token. */
    protected static String serverToken(String phone, String password) throws java.io.IOException {
        return serverAs(null, "dologin", "principal", phone, "password", password).getJSONObject("data").getString("token");
    }

    /** Posts a form to the replacement server as another client would, with this session token (none if null). */
    protected static com.alibaba.fastjson.JSONObject serverAs(String token, String name, String... kv) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("hjms.server") + "/" + name).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return com.alibaba.fastjson.JSON.parseObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
    }
}
