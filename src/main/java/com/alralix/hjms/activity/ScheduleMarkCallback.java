/*
 * Turns a reminder response into calendar day marks for the month and week views. When notify is
 * true it first calls CalendarUtil.syncCalendar. If reminders came back, it also starts a
 * ReminderNotifyTask on a new thread to add them to the device calendar. It then rebuilds
 * calendarMarks from each reminder's date, gives the map to whichever adapters exist and writes
 * deleteFlag 0 to remindPrefs. Errors and unsuccessful results change nothing.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.remind.RemindDayResult;
import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.CalendarUtil;
import com.alralix.hjms.util.LogUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class ScheduleMarkCallback extends NetManager.ResultCallback<RemindDayResult> {
    final MyScheduleActvity activity;

    final Boolean notify;

    ScheduleMarkCallback(MyScheduleActvity activity, Boolean notify) {
        this.activity = activity;
        this.notify = notify;
    }

    @Override
    public void onSuccess(RemindDayResult result, ResponseInfo<String> responseInfo) {
        if (result.getSuccess()) {
            List<ScheduleRemind> remindList = result.getData().getRemindList();
            // notify is a Boolean that is unboxed here, so a null value would throw
            // NullPointerException.
            if (this.notify) {
                CalendarUtil.syncCalendar(this.activity.context);
            }
            if (remindList.size() > 0 && this.notify) {
                new Thread(new ReminderNotifyTask(this, remindList)).start();
            }
            // Marks are cleared first so that days without reminders lose their old mark.
            this.activity.calendarMarks.clear();
            for (int i = 0; ; i++) {
                if (i >= remindList.size()) {
                    // Each adapter is skipped while it is null, so only the views already created
                    // receive the marks.
                    if (null != this.activity.monthAdapter) {
                        LogUtil.verbose("butcher", "null != mMonthAdapter");
                        this.activity.monthAdapter.setMarks(this.activity.calendarMarks);
                    }
                    if (null != this.activity.weekAdapter) {
                        LogUtil.verbose("butcher", "null != mMonthAdapter");
                        this.activity.weekAdapter.setMarks(this.activity.calendarMarks);
                    }
                    this.activity.remindPrefs.put("deleteFlag", 0);
                    return;
                }
                // Mark the day part of "date time" on the calendar
                String[] dateTimeParts = remindList.get(i).getDatetime().split(" ");
                // For a datetime of the form "D T" the key is D, the text before the first space.
                // A datetime with no space becomes its own key.
                this.activity.calendarMarks.put(dateTimeParts[0], "1");
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
