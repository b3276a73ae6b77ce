/*
 * Background thread that sends one message with what = 1 to the handler of the WorkFragment
 * reached through the swipe listener's fragment.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class OuterWorkRefreshOneThread extends Thread {
    final WorkFragment.SwipeGestureListener holder;

    OuterWorkRefreshOneThread(WorkFragment.SwipeGestureListener swipeGestureListener) {
        super();
        this.holder = swipeGestureListener;
    }

    @Override
    public void run() {
        super.run();
        Message message = new Message();
        message.what = 1;
        holder.fragment.handler.sendMessage(message);
    }
}
