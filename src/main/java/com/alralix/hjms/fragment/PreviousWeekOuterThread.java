/*
 * Sends message code 1, the backward-step code in WeekWorkHandler, to the handler of the swipe
 * listener's fragment. The handler does the actual date change.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class PreviousWeekOuterThread extends Thread {
    final WeekWorkFragment.SwipeListener owner;

    PreviousWeekOuterThread(WeekWorkFragment.SwipeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        Message msg = new Message();
        msg.what = 1;
        owner.fragment.handler.sendMessage(msg);
    }
}
