/*
 * Opens a chat after an incoming message and exercises sending: a text over the 450-character
 * limit is refused, a shorter one is shown, and a building card picked in the consultation dialog
 * is sent. The card is checked both on screen and in the chat client's stored conversation,
 * through its building-name attribute. Tapping the card must open the building detail screen.
 */
package com.alralix.hjms.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.message.MessageDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Chatting with a consultant: text (at most 450 characters), a building card, the card opening the building. */
public class ChatTest extends MessagesAppTest {

    @Test
    public void textAndBuildingCard() {
        AppDriver app = login();
        chatFrom("confirm11", "王顾问", "明天上午可以带看吗？");
        messageCentre(app).click("my_message").settle(1000);
        // The predicate accepts any conversation, so the first conversation row is opened.
        tap((ListView) app.find("lv_message_list_view"), EMConversation.class, c -> true);
        app.settle(1500);
        assertEquals(MessageDetailActivity.class, app.current.getClass());
        app.click("tv_guide");

        // editText searches input_menu depth first for the first EditText, since the input sits
        // inside that composite view.
        EditText input = editText(app.find("input_menu"));
        // A char array of 451 '\0' characters, with each replaced by '字', gives 451 characters,
        // one over the limit.
        input.setText(new String(new char[451]).replace('\0', '字'));
        app.find("btn_send").performClick();
        app.settle(300);
        // The long text is refused with a toast; the next send, under the limit, goes through.
        assertEquals("你最多可输入450字", AppDriver.toast());
        input.setText("好的，上午十点到");
        app.find("btn_send").performClick();
        app.settle(1000);
        assertTrue(app.texts().containsAll(Arrays.asList("明天上午可以带看吗？", "好的，上午十点到")));

        app.click("tv_advisory_building").settle(1500);
        // The latest dialog is the building picker, and the send button of its first row is
        // tapped.
        Dialog buildings = ShadowDialog.getLatestDialog();
        ((ListView) buildings.findViewById(R.id.case_listView)).getChildAt(0).findViewById(R.id.tv_confirm_building_send).performClick();
        app.settle(1000);
        assertTrue(app.texts().containsAll(Arrays.asList("望京金茂府", "朝阳区 - 望京")));
        // getAllMessages ends with the newest message, so the last element is the card just sent.
        // Without the attribute, the default null fails the check.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("confirm11").getAllMessages();
        assertEquals("望京金茂府", sent.get(sent.size() - 1).getStringAttribute("agency_building_name", null));

        ListView messages = (ListView) app.find("lv_message_detail");
        // Only attached children are scanned, and the first row with a visible card is tapped.
        for (int i = 0; i < messages.getChildCount(); i++) {
            View card = messages.getChildAt(i).findViewById(R.id.ll_building_detail);
            if (card != null && card.getVisibility() == View.VISIBLE) {
                card.performClick();
                break;
            }
        }
        app.settle(1500);
        assertEquals(BuildingDetailNewActivity.class, app.current.getClass());
    }
}
