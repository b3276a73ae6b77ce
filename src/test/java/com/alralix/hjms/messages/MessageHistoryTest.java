/*
 * Checks the system message history opened from the message centre: a message opens in detail, one
 * is deleted by swipe, and the header's mark-all-read action hides the state indicator. The
 * indicator stays visible after the single deletion and turns GONE only after the mark-all action.
 */
package com.alralix.hjms.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.activity.MessageDetailActivity;
import com.alralix.hjms.bean.message.MessageData;

import org.junit.Test;

import java.util.Arrays;

/** The system message history: a message read in detail, one deleted, all marked read. */
public class MessageHistoryTest extends MessagesAppTest {

    @Test
    public void readDeleteAndMarkAllRead() {
        AppDriver app = messageCentre(login());
        // ll_header_right on the message centre opens the history list.
        app.click("ll_header_right").settle(2000);
        Activity history = app.current;
        ListView list = (ListView) app.find("lv_message_list_view");
        assertEquals(View.VISIBLE, app.find("iv_header_middle_state").getVisibility());

        tap(list, MessageData.class, m -> "约车已派车".equals(m.getTitle()));
        app.settle(1500);
        assertEquals(MessageDetailActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(Arrays.asList("约车已派车", "刘洋的看房专车已派车：京A12345。")));
        // backTo returns to the history screen as when the detail screen has finished: its result
        // is delivered, then the history resumes.
        backTo(app, history);

        int row = 0;
        // The scan looks for the row by title, and the position found is handed to swipeDelete.
        while (!(list.getAdapter().getItem(row) instanceof MessageData)
                || !"积分商城上新".equals(((MessageData) list.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        swipeDelete(list, row);
        app.settle(1500);
        assertFalse(app.texts().contains("积分商城上新"));
        // Deleting one message leaves others behind, so the indicator stays visible.
        assertEquals(View.VISIBLE, app.find("iv_header_middle_state").getVisibility());

        // Only the mark-all action turns the indicator GONE.
        app.click("tv_header_right").settle(1500);
        assertEquals(View.GONE, app.find("iv_header_middle_state").getVisibility());
    }
}
