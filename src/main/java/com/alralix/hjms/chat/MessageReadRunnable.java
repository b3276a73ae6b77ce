/*
 * Posted by UiMessageListener.onMessageRead; on the UI thread it calls broadcastMessageDetail with
 * the listener's stored Context and the messages reported as read.
 */
package com.alralix.hjms.chat;

import java.util.List;

class MessageReadRunnable implements Runnable {
    final UiMessageListener parent;
    final List messages;

    MessageReadRunnable(UiMessageListener messageListener, List list) {
        this.parent = messageListener;
        this.messages = list;
    }

    @Override
    public void run() {
        this.parent.listener.broadcastMessageDetail(this.parent.context, this.messages);
    }
}
