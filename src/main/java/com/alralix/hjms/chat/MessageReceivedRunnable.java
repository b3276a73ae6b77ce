/*
 * Posted by UiMessageListener.onMessageReceived; on the UI thread it hands the received message
 * list to the listener's onMessagesReceived.
 */
package com.alralix.hjms.chat;

import java.util.List;

class MessageReceivedRunnable implements Runnable {
    final UiMessageListener parent;
    final List messages;

    MessageReceivedRunnable(UiMessageListener messageListener, List list) {
        this.parent = messageListener;
        this.messages = list;
    }

    @Override
    public void run() {
        this.parent.listener.onMessagesReceived(this.messages);
    }
}
