/*
 * Fetches the full list of schedule reminders and writes each one as an event into the device
 * calendar, then stops the service. onStartCommand only sends the request, and RemindListCallback
 * receives the reply. The failure, error and success paths each end with stopSelf for the startId
 * that began them. Calendar writes run on a new thread, off the callback's thread.
 */
package com.alralix.hjms.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alralix.hjms.bean.remind.RemindDayResult;
import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.CalendarUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 登录后启动：取回全部日程提醒，重写到系统日历（与提醒页的同步相同），完成后自行停止。
 */
public class PutCalendarEventService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The only parameter sent is messagename, which carries the reminder-list path.
        params.put("messagename", "api/agency/remind/allMyScheduleList");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(RemindDayResult.class, new RemindListCallback(startId), null, false, false));
        // START_NOT_STICKY means the service is not restarted to redo the sync if the process is
        // killed.
        return START_NOT_STICKY;
    }

    private class RemindListCallback extends NetManager.ResultCallback<RemindDayResult> {
        /**
         * Kept so that stopSelf names the start request that began this sync; a newer start
         * request then keeps the service running.
         */
        final int startId;

        RemindListCallback(int startId) {
            this.startId = startId;
        }

        @Override
        public void onResult(RemindDayResult result, ResponseInfo<String> info) {
            if (!result.getSuccess()) {
                stopSelf(startId);
                return;
            }
            final List<ScheduleRemind> reminds = result.getData().getRemindList();
            // 写日历要查询和插入 ContentProvider，放到后台线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // syncCalendar runs once before any addEvent. An empty reminder list adds
                    // nothing but still reaches stopSelf.
                    CalendarUtil.syncCalendar(PutCalendarEventService.this);
                    for (ScheduleRemind remind : reminds) {
                        // The reminder content is passed as both of the first two addEvent
                        // arguments, followed by its datetime.
                        CalendarUtil.addEvent(PutCalendarEventService.this, remind.getContent(), remind.getContent(),
                                remind.getDatetime());
                    }
                    stopSelf(startId);
                }
            }).start();
        }

        @Override
        public void onError(int code, String message) {
            stopSelf(startId);
        }
    }
}
