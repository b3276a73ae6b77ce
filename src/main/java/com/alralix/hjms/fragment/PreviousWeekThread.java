/*
 * Posts message code 1 to the fragment's handler from a new thread. WeekWorkHandler treats this
 * code as a step to the previous week.
 */
package com.alralix.hjms.fragment;

import android.os.Message;

class PreviousWeekThread extends Thread {
    final WeekWorkFragment fragment;

    PreviousWeekThread(WeekWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        Message msg = new Message();
        msg.what = 1;
        fragment.handler.sendMessage(msg);
    }
}
