/*
 * Lets MeSelfFragment react to broadcasts. An intent whose Jpush extra equals Jpush reloads the
 * unread count, an intent whose isNotify extra equals isNotify only refreshes the badge, and any
 * other intent is ignored.
 */
package com.alralix.hjms.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PushBroadcastReceiver extends BroadcastReceiver {
    final MeSelfFragment meSelfFragment;

    PushBroadcastReceiver(MeSelfFragment meself) {
        meSelfFragment = meself;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "Jpush".equals(intent.getStringExtra("Jpush"))) {
            meSelfFragment.loadUnreadCount();
        } else if (intent != null && "isNotify".equals(intent.getStringExtra("isNotify"))) {
            meSelfFragment.updateBadge();
        }
    }
}
