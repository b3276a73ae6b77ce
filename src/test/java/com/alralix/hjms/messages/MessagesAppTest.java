package com.alralix.hjms.messages;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.function.Predicate;

/** Helpers of the message job tests: the message centre, chat messages coming in, lists, going back. */
abstract class MessagesAppTest extends AppTest {

    /** Logs in (the app logs in to chat too) on a fresh install. */
    protected AppDriver login() {
        // the in-process chat service outlives a test; a fresh install has no conversations
        EMClient.getInstance().logout(true);
        return loggedIn().settle(500);
    }

    /** Opens the message centre from the "Me" tab. */
    protected static AppDriver messageCentre(AppDriver app) {
        app.click("rb_meself").settle(1500);
        return app.click("fl_meself_message").settle(2000);
    }

    /** A chat text from a consultant arrives, with the nickname the consultant's app sends along. */
    protected static void chatFrom(String user, String nick, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, user);
        message.setAttribute("ChatUserNick", nick);
        EMClient.getInstance().chatManager().receiveMessage(user, message);
    }

    /** Taps the row of the first list item that matches. */
    @SuppressWarnings("unchecked")
    protected static <T> void tap(ListView list, Class<T> type, Predicate<T> which) {
        ListAdapter adapter = list.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            Object item = adapter.getItem(p);
            if (type.isInstance(item) && which.test((T) item)) {
                list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, adapter.getItemId(p));
                return;
            }
        }
        throw new AssertionError("no such row");
    }

    /** Taps the delete item of the swipe menu of the list row at the adapter position. */
    protected static void swipeDelete(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }

    protected static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Back to the screen below, as when the current one has finished: its result, then it resumes. */
    protected static AppDriver backTo(AppDriver app, Activity below) {
        return app.back(below);
    }
}
