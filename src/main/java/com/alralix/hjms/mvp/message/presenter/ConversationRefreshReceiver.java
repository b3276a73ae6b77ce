/*
 * Broadcast receiver that reloads the whole conversation list through the presenter whenever it
 * fires, without reading the intent.
 */
package com.alralix.hjms.mvp.message.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConversationRefreshReceiver extends BroadcastReceiver {

    final ConversationPresenterImpl presenter;

    ConversationRefreshReceiver(ConversationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        presenter.loadData();
    }
}
