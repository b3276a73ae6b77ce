/*
 * Posted to the UI thread by UiMessageListener.onCmdMessageReceived; when run it hands the
 * command-message list to the listener's onCmdMessages.
 */
package com.alralix.hjms.chat;

import java.util.List;

class CmdMessageRunnable implements Runnable {
    final UiMessageListener parent;
    final List messages;

    CmdMessageRunnable(UiMessageListener messageListener, List list) {
        this.parent = messageListener;
        this.messages = list;
    }

    @Override
    public void run() {
        this.parent.listener.onCmdMessages(this.messages);
    }
}
