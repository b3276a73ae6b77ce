package com.alralix.hjms.mvp.notify;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Description: 新消息推送
 */
public interface NotifierContract {
    /**
     * Initialize the notifier
     */
    NotifierContract attach(Context context);

    /**
     * Reset the notifier
     */
    void reset();

    /**
     * Clear the unread messages count
     */
    void clearUnread();

    /**
     * Cancel the notification shown in the notification bar
     */
    void cancelNotification();

    /**
     * Handle a new message received
     */
    void onNewMessage(EMMessage message);

    /**
     * Handle new messages in a batch
     * The caller of this method must be sure that the last message in
     * the list is the newest.
     *
     * @param messages The messages list received
     */
    void onNewMessages(List<EMMessage> messages);

    /**
     * Post the notification for a message
     */
    void postNotification(EMMessage message, boolean foreground);

    /**
     * The method to post a notification
     */
    void showNotification(EMMessage message, boolean foreground, boolean numIncrement);

    /**
     * Post a notification in a batch
     */
    void postBatch(List<EMMessage> message, boolean foreground);

    /**
     * Vibrate the phone, at most once per second
     */
    void vibrate(EMMessage message);

    /**
     * Set the notification content builder, use it if you want to customize the notification by yourself
     * the default implementation is the class itself
     */
    void setFormatter(NotificationFormatter formatter);


    /**
     * The notification content builder, use it if you want to customize the notification by yourself
     */
    public interface NotificationFormatter {
        // get the text for summaryText for notification
        public String getSummary(EMMessage message, int notifyCount, int conversationCount);

        // return value will be used as the ticker text of the notification
        public String getContentText(EMMessage message);

        // pending intent to go when user clicks on notification
        public Intent getIntent(EMMessage message);

        // get the title for current message
        public String getTitle(EMMessage message);

        // get the notification icon res id for current message, 0 keeps the default icon
        public int getIconRes(EMMessage message);
    }

}
