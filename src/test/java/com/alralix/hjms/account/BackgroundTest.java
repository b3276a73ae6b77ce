/*
 * Drives the app from its screens through AppDriver and checks what its background jobs leave
 * behind. The checks cover the located city, tab events, and cached customer sources recorded on
 * the replacement server and in preferences. They also cover the offline toast, reminders copied
 * into a calendar provider, and the upload of a crash log. serverRows reads the server's in-memory
 * tables by reflection. DeviceCalendar stands in for the system calendar and is registered only by
 * the test that needs it.
 */
package com.alralix.hjms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.activity.SelectCityActivity;
import com.alralix.hjms.jpush.PutCalendarEventService;
import com.alralix.hjms.report.store.LogFileStore;
import com.alralix.hjms.report.ReportManager;
import com.alralix.hjms.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.HjmsServer;

/** The jobs that run without a screen of their own, seen through the screens that start them. */
public class BackgroundTest extends AppTest {

    @Test
    public void startLocatesTheDeviceAndNamesTheCityWithShi() {
        // The fix reports the city without the 市 suffix; the assertion below expects the app to
        // append it.
        locatedAt("31.23", "121.47", "上海");
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        // The first launch shows the splash screen and then the guide page, which btn_next leaves.
        app.click("btn_next").settle(1000);
        assertEquals("上海市", HjmsApp.getInstance().getLocalCity());
        // A second launch of the splash screen skips the guide and lands on login.
        app.launch(MainSplashActivity.class).settle(3000);
        assertEquals(LoginActivity.class, app.current.getClass());

        app.type("et_telephone", PHONE).type("et_password", PASSWORD).click("btn_login").settle(3000);
        assertEquals(MainActivity.class, app.current.getClass());
        // 绑定了门店：工作城市是门店所在城市，定位到的城市另存
        assertEquals("北京市", HjmsApp.getInstance().getCityName());
        // The located city is kept in the "1cityName" preferences under localCity, apart from the
        // store city.
        assertEquals("上海市", new PreferenceHelper(app.current, "1cityName").getString("localCity", ""));

        // 上海门店的经纪人：房源的距离从定位算起（陆家嘴滨江苑在 31.238, 121.503）
        app.click("rb_meself").settle(1000).click("tv_meself_setting").settle(500).click("btn_cancels").settle(1500);
        app.type("et_telephone", "13800000002").type("et_password", PASSWORD).click("btn_login").settleUntil(MainActivity.class, 15000);
        app.click("rb_houses").settle(2000);
        ListView list = (ListView) app.find("mXListAndSwipeMenuListView");
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("陆家嘴滨江苑", ((TextView) row.findViewById(R.id.tv_house_title)).getText().toString());
        // From the fix at 31.23, 121.47: dlat 0.008° is about 0.89 km and dlng 0.033° times cos
        // 31.23° is about 3.14 km, so sqrt(0.89² + 3.14²) ≈ 3.26, shown as 3.3km.
        assertEquals("3.3km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
    }

    @Test
    public void loginOfAnAgentWithoutStoreGoesOnWhenTheFixNamesNoCity() throws Exception {
        // Registers a new agent on the server with the code it issued; this agent has no store.
        serverAs(null, "sendCode", "mobile", "13900000005");
        serverAs(null, "regist", "principal", "13900000005", "password", "abc12345", "code", HjmsServer.lastSmsCode("13900000005"));
        // The fix has coordinates but an empty city name.
        locatedAt("39.92", "116.41", "");
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.type("et_telephone", "13900000005").type("et_password", "abc12345").click("btn_login").settle(3000);
        // With no store and no city from the fix, login ends on city selection instead of the main
        // screen.
        assertEquals(SelectCityActivity.class, app.current.getClass());
    }

    @Test
    public void mainScreenTracksTabsCachesCustomerSourcesAndWarnsWhenOffline() throws Exception {
        AppDriver app = loggedIn();
        app.click("rb_custom").settle(1500);
        // Clicking the customer tab must leave a row in the server's events table for user 1 with
        // these page and event ids.
        assertTrue(serverRows("events").stream().anyMatch(e -> e.getIntValue("userId") == 1
                && "PAGE_SY".equals(e.getString("pageId")) && "EVENT_KHTAB".equals(e.getString("eventId"))));

        // The "isRefresh" preferences hold the fetched customer sources and the time they were
        // fetched; the second check requires that time to be today.
        PreferenceHelper refresh = new PreferenceHelper(app.current, "isRefresh");
        assertTrue(refresh.getString("customer_source", "").contains("朋友介绍"));
        assertTrue(com.alralix.hjms.util.DateTimeUtils.isSameDay(refresh.getString("time", "")));

        ConnectivityManager cm = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. The broadcast lets the app's connectivity
        // receiver notice the change.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.current.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.settle(300);
        assertEquals("网络连接失败，请检查网络", AppDriver.toast());
    }

    @Test
    public void remindersAreCopiedIntoTheDeviceCalendarAfterLogin() {
        // Registered before login, so the calendar writes after login reach DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        AppDriver app = loggedIn();
        Intent started;
        // The empty loop drains started services until it finds PutCalendarEventService; started
        // is null if none was started.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !PutCalendarEventService.class.getName().equals(started.getComponent().getClassName())) {
        }
        assertTrue("the service was not started", started != null);
        // Started services are not run on their own here, so the test creates the service and
        // delivers one start command.
        Robolectric.buildService(PutCalendarEventService.class, started).create().startCommand(0, 1);
        // Polls with waitFor, since the reminders come from a server reply; three seeded reminders
        // are expected.
        app.waitFor(() -> titles().size() == 3);
        assertTrue(titles().containsAll(java.util.Arrays.asList("回访陈静，确认带看时间", "陪刘洋复看中央公园", "黄先生看房")));
    }

    @Test
    public void crashLogIsKeptInAReleaseBuildAndUploadedOnWifiWhenEnabled() throws Exception {
        // The test expects this thread's uncaught exception to be written to the log file.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        // join waits for the thread to end so the log exists before it is checked.
        crash.join();
        File log = LogFileStore.getInstance(RuntimeEnvironment.getApplication()).getFile();
        assertTrue(log.exists());

        AppDriver app = loggedIn();
        app.settle(1000);
        assertTrue("a release build uploads nothing", log.exists());

        // 调试版在 Wi-Fi 下：主界面打开时上传，成功后清空日志
        ReportManager.setUploadEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A new main screen on Wi-Fi with upload enabled sends the log, and the file is deleted
        // once the upload succeeds.
        app.launch(MainActivity.class);
        app.waitFor(() -> !log.exists());
        // Exactly one upload must be recorded, with a non-zero size.
        assertEquals(1, serverRows("exceptions").size());
        assertTrue(serverRows("exceptions").get(0).getIntValue("size") > 0);
    }

    private static List<String> titles() {
        List<String> out = new ArrayList<>();
        // Goes through the content resolver, so the query reaches DeviceCalendar with the events
        // table from the URI path.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, null, null, null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    /** What the replacement server holds in one of its tables. */
    @SuppressWarnings("unchecked")
    private static List<JSONObject> serverRows(String table) throws Exception {
        // running is a static field holding the server instance; db is that instance's JSONObject
        // of tables.
        Field running = HjmsServer.class.getDeclaredField("running"), db = HjmsServer.class.getDeclaredField("db");
        running.setAccessible(true);
        db.setAccessible(true);
        JSONArray rows = ((JSONObject) db.get(running.get(null))).getJSONArray(table);
        // A table the server has not created yet reads as an empty list. The cast through List<?>
        // views the JSONArray as rows.
        return rows == null ? new ArrayList<>() : (List<JSONObject>) (List<?>) rows;
    }

    /** The device's calendar: one calendar account, its events and their reminders. */
    public static class DeviceCalendar extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) gives an in-memory database. The table names match the
            // first path segment of the calendar URIs, and the one calendar row gives the app an
            // account id of 1.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calendars (_id integer primary key)");
            db.execSQL("insert into calendars values (1)");
            db.execSQL("create table events (_id integer primary key, calendar_id, title, description, dtstart, dtend, hasAlarm, eventTimezone, customAppPackage)");
            db.execSQL("create table reminders (_id integer primary key, event_id, minutes, method)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the first path segment is used, so an id later in the path is ignored.
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the URI; a failed insert returns -1, which is appended as
            // it is.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports that no rows changed.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
