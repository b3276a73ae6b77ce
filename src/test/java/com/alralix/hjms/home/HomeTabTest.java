/*
 * Checks the main screen's home tab once an agent is logged in: back handling, banner, unread
 * badge and push broadcasts, menu shortcuts, content cards and hot buildings. It also covers the
 * prompts shown to agents without a store or a staff number. Most checks click a view, then pop
 * the started Intent with next() and compare its target class and extras. Other checks change
 * state on the server directly, trigger a reload in the app, and read the result. loggedIn(phone)
 * logs in as a chosen agent through the splash and login screens, and picks Beijing when a city
 * screen appears first.
 */
package com.alralix.hjms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.activity.PersonalInfoStaffCodeActivity;
import com.alralix.hjms.activity.SelectCityActivity;
import com.alralix.hjms.model.SortedCity;
import com.alralix.hjms.profile.EditProfileTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab. */
public class HomeTabTest extends AppTest {

    /** Back on the main screen sends the app to the background and keeps the screen. */
    @Test
    public void backOnTheMainScreenKeepsIt() {
        AppDriver app = loggedIn();
        // A full down/up pair is sent, since back handling may react only to the key release.
        app.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // isFinishing stays false, so the back key did not finish the main activity.
        assertFalse(app.current.isFinishing());
    }

    /** A banner opens its web page; unread badge, which a push message and a pull-down refresh from the server; an opened notification shows its notice. */
    @Test
    public void dashboard() throws IOException {
        AppDriver app = loggedIn();
        android.app.Activity main = app.current;
        TextView badge = (TextView) app.find("tv_index_badge");
        // This login's unread count starts at 3, and later steps expect 2 and then none.
        assertEquals("3", badge.getText().toString());
        ViewPager banner = (ViewPager) app.find("vp_index_banner");
        // Each banner page carries its image URL as its tag, and every page whose tag ends with
        // ad1.jpg is clicked, not just the first.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (String.valueOf(banner.getChildAt(i).getTag()).endsWith("/img/ad1.jpg")) {
                banner.getChildAt(i).performClick();
            }
        }
        app.settle(1000);
        assertEquals(com.alralix.hjms.activity.WebViewActivity.class, app.current.getClass());
        assertEquals("楼市周报", ((TextView) app.find("tv_header_middle")).getText().toString());
        // The expected URL is the hjms.server system property plus /h5/content/1, compared with
        // the shadow's last loaded URL.
        assertEquals(System.getProperty("hjms.server") + "/h5/content/1",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) app.find("wv_web_page")).getLastLoadedUrl());
        // Points the driver back at the main activity without navigating, so later find calls
        // search its views again.
        app.current = main;

        // Marks message 2 read on the server only. The badge changes only after the app reloads
        // the count.
        server("api/sysmsg/read", "msgId", "2");
        // A JPush custom message broadcast, with the app package as its category, makes the home
        // tab reload the unread count from 3 to 2.
        app.current.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(main.getPackageName()));
        app.settle(1000);
        assertEquals("2", badge.getText().toString());

        // An opened notification carries JSON with noticeId 3 in the extra, and the app opens that
        // notice's detail screen.
        app.current.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(main.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"noticeId\":\"3\"}"));
        app.settle(1500);
        assertEquals(com.alralix.hjms.activity.MessageDetailActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(Arrays.asList("客户已带看", "客户刘洋已到访顺义中央公园。")));
        app.current = main;

        server("api/sysmsg/readall");
        // After readall on the server, the pull-down refresh reloads the count. A zero count hides
        // the badge while the header stays visible.
        pullDown(app.find("trl_index_refresh"));
        app.settle(2000);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, app.find("rl_index_header").getVisibility());
    }

    /** Each shortcut opens its screen; map and overseas carry their city. */
    @Test
    public void menuShortcuts() {
        AppDriver app = loggedIn();
        AdapterView<?> menu = (AdapterView<?>) app.find("gv_index_menu");
        List<String> opened = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        // Each grid item is clicked by position. Its Intent is popped at once, so intents.get(i)
        // belongs to item i.
        for (int i = 0; i < menu.getCount(); i++) {
            menu.performItemClick(null, i, i);
            intents.add(next());
            // getShortClassName gives .activity.AboutCarActivity, and stripping .activity. leaves
            // AboutCarActivity.
            opened.add(intents.get(i).getComponent().getShortClassName().replace(".activity.", ""));
        }
        assertEquals(Arrays.asList("AboutCarActivity", "AddCustomerActivity", "HouseAroundActivity", "AroundActivity",
                "ReportRecordActivity", "WorkStatementActivity", "FastReportActivity", "OverSeasBuildingActivity"), opened);
        // Index 2, HouseAroundActivity, carries the city id and the longitude under the extra key
        // longtitude, spelled as the app spells it. Index 7 is the overseas entry, with city 4 and
        // the name 海外.
        assertEquals(1, intents.get(2).getIntExtra("cityId", 0));
        assertEquals("116.404", intents.get(2).getStringExtra("longtitude"));
        assertEquals("海外", intents.get(7).getStringExtra("cityName"));
        assertEquals(4, intents.get(7).getIntExtra("cityId", 0));
    }

    /** The four content cards; a building link opens the building, an article its detail. */
    @Test
    public void contentCards() {
        AppDriver app = loggedIn();
        assertTrue(app.texts().containsAll(Arrays.asList("本周楼市周报", "金茂府加推", "学区房选购指南", "金牌经纪人分享")));
        AdapterView<?> cards = (AdapterView<?>) app.find("gv_index_content");
        // The first card shows the new marker.
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.iv_newgridview_new).getVisibility());
        // Card 0 opens a recommendation page for news item 1. Card 1 opens building 1.
        cards.performItemClick(null, 0, 0);
        Intent news = next();
        assertEquals("ProjectRecommendsActicity", news.getComponent().getShortClassName().replace(".activity.", ""));
        assertEquals("RECD_NEWS", news.getStringExtra("recdType"));
        assertEquals(1, news.getIntExtra("recdId", 0));
        cards.performItemClick(null, 1, 1);
        Intent project = next();
        assertEquals("BuildingDetailNewActivity", project.getComponent().getShortClassName().replace(".activity.", ""));
        assertEquals(1L, project.getLongExtra("buildingId", 0));
    }

    /** Rule: a category without content shows a placeholder that opens nothing (Shanghai has no project). */
    @Test
    public void emptyCardIsPlaceholder() {
        // This seeded agent's city has no project, so the second card is a placeholder.
        AppDriver app = loggedIn("13800000002");
        assertTrue(app.texts().contains("内容即将上线,敬请期待"));
        ((AdapterView<?>) app.find("gv_index_content")).performItemClick(null, 1, 1);
        // next() returns null when no activity was started, so the placeholder opened nothing.
        assertNull(next());
    }

    /** Hot buildings of the agent's city; a tap opens the building. */
    @Test
    public void hotBuildings() {
        AppDriver app = loggedIn();
        assertEquals("热销楼盘", ((TextView) app.find("tv_index_estate_title")).getText().toString());
        AdapterView<?> list = (AdapterView<?>) app.find("lv_index_estates");
        // Exactly two hot buildings are listed. The one at position 1 opens building 2, tagged
        // with event PAGE_SY.
        assertEquals(2, list.getCount());
        assertTrue(app.texts().containsAll(Arrays.asList("望京金茂府", "顺义中央公园")));
        list.performItemClick(null, 1, 1);
        Intent detail = next();
        assertEquals("BuildingDetailNewActivity", detail.getComponent().getShortClassName().replace(".activity.", ""));
        assertEquals(2L, detail.getLongExtra("buildingId", 0));
        assertEquals("PAGE_SY", detail.getStringExtra("eventId"));
    }

    /** A new agent without a store is asked to bind one. */
    @Test
    public void agentWithoutStoreIsAskedToBindOne() throws IOException {
        String phone = "13900000009";
        // Registers a fresh agent on the server. The SMS code sent for this phone is read back
        // through server.HjmsServer.lastSmsCode.
        server("sendCode", "mobile", phone);
        assertTrue(server("regist", "principal", phone, "password", PASSWORD, "code", server.HjmsServer.lastSmsCode(phone))
                .getBooleanValue("success"));
        AppDriver app = loggedIn(phone);
        Dialog prompt = prompt();
        assertEquals("您还没有绑定门店，绑定门店后才能报备客户哦~",
                ((TextView) prompt.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The left button accepts the prompt: it closes and opens the store binding screen.
        prompt.findViewById(R.id.btn_dialog_left).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("PersonalInfoStoreActivity", next().getComponent().getShortClassName().replace(".activity.", ""));

        // Without a store, the menu changes: item 3 here is 报备记录, while for the default agent
        // index 4 opens ReportRecordActivity.
        assertFalse(app.texts().contains("约车看房"));
        AdapterView<?> menu = (AdapterView<?>) app.find("gv_index_menu");
        menu.performItemClick(null, 3, 3);
        assertEquals("报备记录", ((TextView) menu.getChildAt(3).findViewById(R.id.tv_text)).getText().toString());
        // Clicking it starts nothing and only shows a toast asking the agent to bind a store
        // first.
        assertNull(next());
        assertEquals("请先绑定门店才能使用功能哦~", AppDriver.toast());
    }

    /** An agent of a store that requires a staff number, who has none, is asked for one. */
    @Test
    public void agentWithoutStaffNumberIsAskedForOne() throws IOException {
        String phone = "13900000008";
        server("sendCode", "mobile", phone);
        server("regist", "principal", phone, "password", PASSWORD, "code", server.HjmsServer.lastSmsCode(phone));
        // With this agent's own token, the server request asks for the store with code BJ002,
        // which requires a staff number.
        String token = serverToken(phone, PASSWORD);
        serverAs(token, "api/agency/applyChangeShop", "uniquecode", "BJ002");
        AppDriver app = loggedIn(phone);
        Dialog prompt = prompt();
        assertEquals("您的门店要求填写员工编号，请先填写员工编号",
                ((TextView) prompt.findViewById(R.id.tv_dialog_content)).getText().toString());
        prompt.findViewById(R.id.btn_dialog_left).performClick();
        app.settle(1000);
        assertEquals(PersonalInfoStaffCodeActivity.class, app.current.getClass());
        app.click("tv_header_right").settle(1500);
        assertEquals("请输入员工编号", AppDriver.toast());
        // An empty staff number is refused with a toast. A typed one is saved, and the server user
        // record must show it.
        app.type("et_staff_code", "B3001").click("tv_header_right").settle(1500);
        assertEquals("B3001", EditProfileTest.serverUser(phone, PASSWORD).getString("employeeNo"));
    }

    /** Logs in as another seeded (or registered) agent, as loggedIn() does. */
    private AppDriver loggedIn(String phone) {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        // The splash needs btn_next before the login form, and each settle gives the screen time
        // to respond.
        app.type("et_telephone", phone).type("et_password", PASSWORD).click("btn_login").settle(3000);
        if (app.current instanceof SelectCityActivity) {
            // an agent without a store picks the city first
            AdapterView<?> cities = (AdapterView<?>) app.find("city_list");
            // Looks for Beijing by the SortedCity name rather than by position, and stops at the
            // first match.
            for (int i = 0; i < cities.getCount(); i++) {
                if ("北京市".equals(((SortedCity) cities.getItemAtPosition(i)).getName())) {
                    cities.performItemClick(null, i, i);
                    break;
                }
            }
            app.settle(3000);
        }
        // Whichever path was taken, the login must end on the main activity.
        assertEquals(MainActivity.class, app.current.getClass());
        return app;
    }

    private static Intent next() {
        // Pops the next Intent started through the application, in start order. It returns null
        // when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drags the refresh layout down past its header and lets go. */
    private static void pullDown(View layout) {
        // All events share one down time t. The moves come 20 ms apart and the release comes at
        // t+100, all at x 100.
        long t = SystemClock.uptimeMillis();
        // Starts at y 20 and ends at y 500, so the drag covers 480 px in three moves.
        float[] ys = {20, 80, 300, 500};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        // The finger is released at the last move position, 500.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[3], 0));
    }
}
