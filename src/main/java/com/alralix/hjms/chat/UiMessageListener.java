/*
 * Receives chat SDK message events and re-posts each one to the UI thread of the Activity passed
 * in as context. A small Runnable built from this listener then forwards the event to the
 * ChatProxy.MessageListener. Received, command and read events go to onMessagesReceived,
 * onCmdMessages and broadcastMessageDetail. Delivered, recalled and changed events are wrapped in
 * their own task classes.
 */
package com.alralix.hjms.chat;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class UiMessageListener implements EMMessageListener {
    final ChatProxy owner;
    /**
     * Must be an Activity: every callback casts it to Activity to reach runOnUiThread, so any
     * other Context type throws ClassCastException on the first event.
     */
    final Context context;
    final com.alralix.hjms.chat.ChatProxy.MessageListener listener;

    UiMessageListener(ChatProxy chatProxy, Context ctx, com.alralix.hjms.chat.ChatProxy.MessageListener messageListener) {
        this.owner = chatProxy;
        this.context = ctx;
        this.listener = messageListener;
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        ((Activity) this.context).runOnUiThread(new MessageReceivedRunnable(this, list));
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        ((Activity) this.context).runOnUiThread(new CmdMessageRunnable(this, list));
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        ((Activity) this.context).runOnUiThread(new MessageReadRunnable(this, list));
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        ((Activity) this.context).runOnUiThread(new ListCompleteTask(this, list));
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        ((Activity) this.context).runOnUiThread(new ListFailTask(this, list));
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        ((Activity) this.context).runOnUiThread(new MessageNotifyTask(this, emMessage, o));
    }
}
