/*
 * Tests the notification centre. Each category row opens a list of its messages, and tapping a
 * message there leads to the screen of its kind. With no active network, a retry view shows
 * instead of the categories, and tapping it after the network returns reloads them. Paging is
 * checked by adding 20 rows to the server's message table, so that a pull-up must add the rest
 * without repeats. openFirst drives one category from its row to the screen it opens, and contents
 * builds the per-row keys used for the counts.
 */
package com.alralix.hjms.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AboutCarDetailActivity;
import com.alralix.hjms.activity.AllMessageActivity;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.ProgressDetailsActivity;
import com.alralix.hjms.bean.message.NotifyBean;
import com.alralix.hjms.view.XListView;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The notification centre by category; a category's messages lead to the screen of their kind; offline, a retry. */
public class NotifyCentreTest extends MessagesAppTest {

    @Test
    public void categoriesLeadToTheirScreens() {
        // Between categories the driver is pointed back at the centre, since openFirst leaves it
        // on the opened screen.
        AppDriver app = messageCentre(login());
        Activity centre = app.current;
        assertTrue(app.texts().containsAll(Arrays.asList("约车看房", "刘洋的看房专车已派车：京A12345。", "系统通知")));

        assertEquals(ProgressDetailsActivity.class, openFirst(app, "报备进度-顺义中央公园", "客户刘洋已到访顺义中央公园。"));
        app.current = centre;
        assertEquals(AboutCarDetailActivity.class, openFirst(app, "约车看房", "刘洋的看房专车已派车：京A12345。"));
        app.current = centre;
        assertEquals(BuildingDetailNewActivity.class, openFirst(app, "楼盘动态", "望京金茂府3号楼加推50套。"));
    }

    @Test
    public void offlineShowsRetryThatReloads() {
        AppDriver app = login();
        // The active network is saved so the same one can be restored before the retry.
        ConnectivityManager cm = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        messageCentre(app);
        // Offline, the retry view shows and the categories are not loaded.
        assertEquals(View.VISIBLE, app.find("no_wifi_refresh_layout").getVisibility());
        assertFalse(app.texts().contains("约车看房"));

        // The network is restored before the retry is tapped, so the reload can succeed.
        shadowOf(cm).setActiveNetworkInfo(online);
        app.click("no_wifi_refresh_layout").settle(1500);
        assertEquals(View.GONE, app.find("no_wifi_refresh_layout").getVisibility());
        assertTrue(app.texts().contains("约车看房"));
    }

    /** Rule: with more rows than a page (20), a pull-up adds the next page, each row once. */
    @Test
    public void pullUpLoadsTheNextPage() throws IOException {
        // progress messages of 20 more buildings, older than the seeded ones: 20 more rows
        List<JSONObject> messages = server.HjmsServer.rows("messages"), added = new ArrayList<>();
        // Each added row has ids and estate ids 1000 to 1019, msgType 4, the read flag "1", and
        // creation seconds 10 to 29 of a very old date. The content text is unique per row, so
        // duplicates can be detected.
        for (int i = 0; i < 20; i++) {
            JSONObject m = new JSONObject();
            m.fluentPut("id", 1000 + i).fluentPut("userId", 1).fluentPut("msgType", 4).fluentPut("estateId", 1000 + i)
                    .fluentPut("title", "客户已报备").fluentPut("content", "第" + i + "条报备").fluentPut("imgUrl", "")
                    .fluentPut("readed", "1").fluentPut("createTime", "2000-01-01 00:00:" + (10 + i));
            added.add(m);
        }
        // The rows go into the server's in-memory table, and the finally block removes them so
        // later tests see only the seeded data.
        messages.addAll(added);
        try {
            AppDriver app = messageCentre(login());
            // totalCount from the server's page info is the number of rows the list must reach
            // after the pull-up.
            int rows = server("api/sys_msg/showlist").getJSONObject("page").getIntValue("totalCount");
            assertTrue(rows > 20);
            XListView list = (XListView) app.find("notify_xlist");
            // The first load shows exactly one page of 20 rows.
            assertEquals(20, contents(list).size());
            // startLoadMore requests the next page as a pull-up would.
            list.startLoadMore();
            app.settle(2000);
            List<String> shown = contents(list);
            assertEquals(shown.toString(), rows, shown.size());
            // The set is the same size as the row count only if no type/building/content key
            // appears twice.
            assertEquals(rows, new HashSet<>(shown).size());
        } finally {
            messages.removeAll(added);
        }
    }

    /** The type, building and latest content of each row of the list. */
    private static List<String> contents(ListView list) {
        // Only NotifyBean items count, and other adapter items are skipped.
        List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (list.getAdapter().getItem(p) instanceof NotifyBean) {
                NotifyBean n = (NotifyBean) list.getAdapter().getItem(p);
                out.add(n.getMsgType() + "/" + n.getEstateId() + "/" + n.getContent());
            }
        }
        return out;
    }

    /** Opens the category, checks it lists the message, and taps the message: the screen it opens. */
    private static Class<?> openFirst(AppDriver app, String category, String content) {
        // The category row is matched by its title.
        tap((ListView) app.find("notify_xlist"), NotifyBean.class, n -> category.equals(n.getTitle()));
        app.settle(2000);
        assertEquals(AllMessageActivity.class, app.current.getClass());
        assertTrue(app.texts().contains(content));
        ListView messages = (ListView) app.find("lv_message");
        // The first attached row whose rl_allmessage view is visible is tapped.
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i).findViewById(R.id.rl_allmessage);
            if (row != null && row.getVisibility() == View.VISIBLE) {
                row.performClick();
                break;
            }
        }
        app.settle(2000);
        // Returns the class of the screen left open, and the caller compares it with the screen
        // expected for that category.
        return app.current.getClass();
    }
}
