/*
 * Checks the chat conversation list with two incoming conversations. Searching by nickname filters
 * the list, opening a row shows its chat, and deleting a row through its swipe menu removes it.
 * The deletion must also remove the conversation from the chat client's store.
 */
package com.alralix.hjms.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.activity.message.MessageDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.Test;

import java.util.Arrays;

/** The chat conversation list: search by nickname, open one, delete one. */
public class ConversationListTest extends MessagesAppTest {

    @Test
    public void searchOpenAndDeleteConversations() {
        AppDriver app = login();
        chatFrom("confirm11", "王顾问", "明天上午可以带看吗？");
        chatFrom("confirm21", "刘顾问", "客户到了吗？");
        messageCentre(app).click("my_message").settle(1000);
        Activity centre = app.current;
        assertTrue(app.texts().containsAll(Arrays.asList("王顾问", "明天上午可以带看吗？", "刘顾问", "客户到了吗？")));

        // The padded query still matches, so the filter ignores surrounding spaces.
        app.type("et_confirm_name", " 王 ").settle(300);
        assertTrue(app.texts().contains("王顾问"));
        assertFalse(app.texts().contains("刘顾问"));
        // Clearing the query restores the full list before rows are located by position.
        app.type("et_confirm_name", "").settle(300);

        ListView list = (ListView) app.find("lv_message_list_view");
        // Rows are picked by the sender of the last message, not by nickname.
        tap(list, EMConversation.class, c -> "confirm11".equals(c.getLastMessage().getUserName()));
        app.settle(1500);
        assertEquals(MessageDetailActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(Arrays.asList("王顾问", "明天上午可以带看吗？")));
        // Points the driver back at the list screen without pressing back; the list variable still
        // refers to its ListView.
        app.current = centre;

        int row = 0;
        // A linear scan by sender; if no row matches, getItem eventually runs past the adapter and
        // throws.
        while (!(list.getAdapter().getItem(row) instanceof EMConversation)
                || !"confirm21".equals(((EMConversation) list.getAdapter().getItem(row)).getLastMessage().getUserName())) {
            row++;
        }
        // swipeDelete taps the delete item directly. The row must be attached, since its position
        // is turned into a child index.
        swipeDelete(list, row);
        app.settle(1000);
        assertFalse(app.texts().contains("刘顾问"));
        assertTrue(app.texts().contains("王顾问"));
        // The deletion reaches the chat client too, so getConversation returns null.
        assertNull(EMClient.getInstance().chatManager().getConversation("confirm21"));
    }
}
