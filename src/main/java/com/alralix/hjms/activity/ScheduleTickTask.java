package com.alralix.hjms.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, so it only posts 3224339 for uiHandler to build the calendars.
 */
class ScheduleTickTask extends TimerTask {
    final MyScheduleActvity activity;

    ScheduleTickTask(MyScheduleActvity myScheduleActvity) {
        this.activity = myScheduleActvity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 3224339;
        this.activity.uiHandler.sendMessage(msg);
    }
}
