package com.alralix.hjms.activity;

import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.util.CalendarUtil;

import java.util.List;

/**
 * Adds each remind in the list to the calendar in order. For each one it passes the content twice
 * and the datetime to CalendarUtil.addEvent.
 */
class RemindSyncTask implements Runnable {
    final RemindSyncCallback parent;
    /**
     * A raw List: every element must be a ScheduleRemind, or the cast in run throws.
     */
    final List reminds;

    RemindSyncTask(RemindSyncCallback p, List r) {
        parent = p;
        reminds = r;
    }

    @Override
    public void run() {
        for (int i = 0; i < reminds.size(); i++) {
            CalendarUtil.addEvent(parent.activity.context, ((ScheduleRemind)reminds.get(i)).getContent(), ((ScheduleRemind)reminds.get(i)).getContent(), ((ScheduleRemind)reminds.get(i)).getDatetime());
        }
    }
}
