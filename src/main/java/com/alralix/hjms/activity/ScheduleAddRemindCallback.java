/*
 * Finishes adding a reminder. On success it writes the event to the device calendar and closes the
 * screen; otherwise it shows the server message.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.CalendarUtil;
import com.lidroid.xutils.http.ResponseInfo;

class ScheduleAddRemindCallback extends NetManager.ResultCallback<BaseResponse> {
    final ScheduleAddRemindActivity activity;
    final String title;
    final String content;

    ScheduleAddRemindCallback(ScheduleAddRemindActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onResult(BaseResponse result, ResponseInfo<String> info) {
        if (result.getSuccess()) {
            // The calendar is written only after the server accepts the reminder, so a rejected
            // one leaves no local event. The title is passed twice.
            CalendarUtil.addEvent(activity.context, title, title, content);
            activity.finish();
        } else {
            activity.showTitle(result.getMsg());
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
