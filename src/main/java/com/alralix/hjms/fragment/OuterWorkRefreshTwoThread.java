/*
 * Thread that sends what = 2 through the handler of the fragment held by the swipe listener. The
 * handler decides what that code does, on its own thread.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class OuterWorkRefreshTwoThread extends Thread {
    final WorkFragment.SwipeGestureListener holder;

    OuterWorkRefreshTwoThread(WorkFragment.SwipeGestureListener swipeGestureListener) {
        super();
        this.holder = swipeGestureListener;
    }

    @Override
    public void run() {
        super.run();
        Message message = new Message();
        message.what = 2;
        holder.fragment.handler.sendMessage(message);
    }
}
