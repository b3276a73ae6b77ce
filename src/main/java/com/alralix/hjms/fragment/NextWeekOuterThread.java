/*
 * Posts message code 2, the forward-step code in WeekWorkHandler, to the handler of the swipe
 * listener's fragment. The step itself runs on the handler's thread.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class NextWeekOuterThread extends Thread {
    final WeekWorkFragment.SwipeListener owner;

    NextWeekOuterThread(WeekWorkFragment.SwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        Message msg = new Message();
        msg.what = 2;
        owner.fragment.handler.sendMessage(msg);
    }
}
