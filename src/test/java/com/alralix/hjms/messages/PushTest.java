package com.alralix.hjms.messages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.HjmsApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** H6: a push ("Jpush" on the app's notify broadcast) makes the "Me" badge reload the unread count. */
public class PushTest extends MessagesAppTest {

    @Test
    public void pushReloadsUnreadBadges() {
        AppDriver app = login();
        Activity main = app.current;
        app.click("rb_meself").settle(1500);
        TextView badge = (TextView) app.find("tv_meself_badge");
        assertEquals("3", badge.getText().toString());

        // the messages are read elsewhere: all marked read in the message history
        messageCentre(app).click("ll_header_right").settle(2000).click("tv_header_right").settle(1500);
        app.current = main;
        assertEquals(View.VISIBLE, badge.getVisibility());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(HjmsApp.NOTIFY_ACTION).putExtra("Jpush", "Jpush"));
        app.settle(1500);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
