/*
 * Refreshes the open chat when a broadcast arrives. Only a broadcast whose sendUser extra equals
 * the presenter's chatUser reloads messages from ChatProxy and marks the newest one as read. Any
 * other broadcast just rebinds the list the presenter already holds.
 */
package com.alralix.hjms.mvp.message.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alralix.hjms.chat.ChatProxy;

class NewMessageReceiver extends BroadcastReceiver {

    final ChatPresenterImpl presenter;

    NewMessageReceiver(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a missing sendUser extra falls through to the else branch.
        if (intent != null && intent.getStringExtra("sendUser") != null
                && intent.getStringExtra("sendUser").equals(presenter.chatUser)) {
            presenter.messages = ChatProxy.getInstance().getMessages(presenter.chatUser);
            presenter.adapter.update(presenter.messages);
            if (presenter.messages != null && presenter.messages.size() > 0) {
                // The last list element is treated as the newest message and gets both a read
                // receipt and a local read mark; an empty or null list skips both.
                ChatProxy.getInstance().getPresenter().sendReadAck(presenter.messages.get(presenter.messages.size() - 1));
                ChatProxy.getInstance().getPresenter().markMessageRead(presenter.messages.get(presenter.messages.size() - 1));
            }
            presenter.view.hideLoading();
        } else {
            // Broadcasts for other senders only rebind the current list, without reading from
            // ChatProxy or touching the loading state.
            presenter.adapter.update(presenter.messages);
        }
    }
}
