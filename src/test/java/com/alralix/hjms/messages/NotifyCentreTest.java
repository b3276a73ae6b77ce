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

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AboutCarDetailActivity;
import com.alralix.hjms.activity.AllMessageActivity;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.ProgressDetailsActivity;
import com.alralix.hjms.bean.message.NotifyBean;

import org.junit.Test;

import java.util.Arrays;

/** The notification centre by category; a category's messages lead to the screen of their kind; offline, a retry. */
public class NotifyCentreTest extends MessagesAppTest {

    @Test
    public void categoriesLeadToTheirScreens() {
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
        ConnectivityManager cm = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        messageCentre(app);
        assertEquals(View.VISIBLE, app.find("no_wifi_refresh_layout").getVisibility());
        assertFalse(app.texts().contains("约车看房"));

        shadowOf(cm).setActiveNetworkInfo(online);
        app.click("no_wifi_refresh_layout").settle(1500);
        assertEquals(View.GONE, app.find("no_wifi_refresh_layout").getVisibility());
        assertTrue(app.texts().contains("约车看房"));
    }

    /** Opens the category, checks it lists the message, and taps the message: the screen it opens. */
    private static Class<?> openFirst(AppDriver app, String category, String content) {
        tap((ListView) app.find("notify_xlist"), NotifyBean.class, n -> category.equals(n.getTitle()));
        app.settle(2000);
        assertEquals(AllMessageActivity.class, app.current.getClass());
        assertTrue(app.texts().contains(content));
        ListView messages = (ListView) app.find("lv_message");
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i).findViewById(R.id.rl_allmessage);
            if (row != null && row.getVisibility() == View.VISIBLE) {
                row.performClick();
                break;
            }
        }
        app.settle(2000);
        return app.current.getClass();
    }
}
