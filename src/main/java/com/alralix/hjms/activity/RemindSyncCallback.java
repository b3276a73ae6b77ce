/*
 * Takes the reminds from the server reply and calls CalendarUtil.syncCalendar. When the list is
 * non-empty, it adds the reminds to the calendar on a new background thread.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.remind.RemindDayResult;
import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.CalendarUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

class RemindSyncCallback extends NetManager.ResultCallback<RemindDayResult> {
    final RemindActivity activity;

    RemindSyncCallback(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RemindDayResult result, ResponseInfo<String> info) {
        if (result.getSuccess()) {
            final List<ScheduleRemind> reminds = result.getData().getRemindList();
            CalendarUtil.syncCalendar(activity.context);
            if (reminds.size() > 0) {
                // Adding events runs off the callback thread, so a long list does not hold that
                // thread up. An empty list starts no thread.
                new Thread(new RemindSyncTask(this, reminds)).start();
            }
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
