/*
 * Checks that a chat message arriving while no app process is in the foreground raises the "me"
 * badge by one and posts a single notification with the message as its ticker. The notification's
 * content intent is then launched to confirm that it opens the chat with that message, and that
 * leaving the chat returns to MainActivity.
 */
package com.alralix.hjms.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.message.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A chat message while the app is in the background: a notification, the badge, the notification opening the chat. */
public class ChatNotifyTest extends MessagesAppTest {

    @Test
    public void backgroundMessageNotifiesAndOpensChat() {
        AppDriver app = login();
        app.click("rb_meself").settle(1500);
        // Parsing the badge text needs it to hold a number, or parseInt throws.
        int before = Integer.parseInt(((TextView) app.find("tv_meself_badge")).getText().toString());
        Context context = RuntimeEnvironment.getApplication();
        // no process of the app in the foreground
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());

        // chatFrom hands the message to the chat client as though it had been received from that
        // user.
        chatFrom("confirm11", "王顾问", "明天上午可以带看吗？");
        app.settle(1000);
        assertEquals(before + 1, Integer.parseInt(((TextView) app.find("tv_meself_badge")).getText().toString()));
        // Robolectric's notification manager shadow records every posted notification, so the
        // count is exact.
        List<Notification> notes = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals("明天上午可以带看吗？", notes.get(0).tickerText.toString());

        // The intent saved in the content PendingIntent is launched by hand, as a tap on the
        // notification would.
        Intent open = shadowOf(notes.get(0).contentIntent).getSavedIntent();
        app.launch(MessageDetailActivity.class, open).settle(1500);
        assertTrue(app.texts().contains("王顾问"));
        assertTrue(app.texts().contains("明天上午可以带看吗？"));
        // Leaving the chat from the back arrow must return to MainActivity.
        app.click("iv_project_left").settle(1000);
        assertEquals(MainActivity.class, app.current.getClass());
    }
}
