package com.alralix.hjms.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for handling push notification messages.
 */
class PushMessageReceiver extends BroadcastReceiver {

    private final IndexFragment fragment;

    PushMessageReceiver(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "Jpush".equals(intent.getStringExtra("Jpush"))) {
            fragment.loadUnreadCount();
        } else if (intent != null && "isNotify".equals(intent.getStringExtra("isNotify"))) {
            fragment.updateRedBadge();
        }
    }
}
