/*
 * Posts message code 2 to the fragment's handler from a new thread. WeekWorkHandler treats this
 * code as a step to the next week.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class NextWeekThread extends Thread {
    final WeekWorkFragment fragment;

    NextWeekThread(WeekWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        Message msg = new Message();
        msg.what = 2;
        fragment.handler.sendMessage(msg);
    }
}
