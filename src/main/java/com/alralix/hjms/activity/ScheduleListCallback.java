/*
 * Fills the day's schedule list from a reminder response. A successful response replaces
 * scheduleItems with the returned reminders, or with one placeholder flagged noData when there are
 * none, and passes the list to scheduleAdapter.update. An unsuccessful result leaves the list as
 * it was.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.bean.remind.RemindDayResult;
import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class ScheduleListCallback extends NetManager.ResultCallback<RemindDayResult> {
    final MyScheduleActvity activity;

    ScheduleListCallback(MyScheduleActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RemindDayResult result, ResponseInfo<String> responseInfo) {
        // Set to true before anything else here, and also in onError, so every outcome of this
        // request sets it.
        this.activity.pagerListenersPending = true;
        if (result.getSuccess()) {
            if (result.getData().getRemindList().size() < 1) {
                // Show a single placeholder entry when the day has no reminders
                this.activity.scheduleItems.clear();
                ScheduleRemind placeholder = new ScheduleRemind();
                // The placeholder carries selectedDate as its datetime, with empty text and an
                // empty phone list, so the row still belongs to the chosen day.
                placeholder.setDatetime(this.activity.selectedDate);
                placeholder.setContent("");
                placeholder.setName("");
                placeholder.setPhoneList(new ArrayList());
                placeholder.setNoData(true);
                this.activity.scheduleItems.add(placeholder);
                this.activity.scheduleAdapter.update(this.activity.scheduleItems);
            } else {
                // The list is cleared and refilled in place rather than replaced, so
                // scheduleAdapter keeps getting the same list object.
                this.activity.scheduleItems.clear();
                this.activity.scheduleItems.addAll(result.getData().getRemindList());
                this.activity.scheduleAdapter.update(this.activity.scheduleItems);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.pagerListenersPending = true;
        // An error only changes the title, and scheduleItems and the adapter keep their contents.
        this.activity.showTitle("请求失败");
    }
}
