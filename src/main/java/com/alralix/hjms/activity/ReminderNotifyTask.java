/*
 * Adds each reminder in the list to the device calendar through CalendarUtil.addEvent, using the
 * reminder's content for both text arguments together with its datetime. ScheduleMarkCallback runs
 * this on a new thread.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.util.CalendarUtil;

import java.util.List;

class ReminderNotifyTask implements Runnable {
    final ScheduleMarkCallback owner;

    final List reminders;

    ReminderNotifyTask(ScheduleMarkCallback owner, List reminders) {
        this.owner = owner;
        this.reminders = reminders;
    }

    @Override
    public void run() {
        // The loop stops once the index reaches the size, so an empty list adds nothing.
        for (int i = 0; ; i++) {
            if (i >= this.reminders.size())
                return;
            // Every element is cast to ScheduleRemind.
            CalendarUtil.addEvent(this.owner.activity.context, ((ScheduleRemind) this.reminders.get(i)).getContent(), ((ScheduleRemind) this.reminders.get(i)).getContent(), ((ScheduleRemind) this.reminders.get(i)).getDatetime());
        }
    }
}
