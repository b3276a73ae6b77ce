/*
 * Loads the remind list into the screen. It replaces the activity's list and chooses between the
 * list view and the empty layout by whether any reminds came back.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.bean.remind.RemindDayListResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class RemindListCallback extends NetManager.ResultCallback<RemindDayListResult> {
    final RemindActivity activity;

    RemindListCallback(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RemindDayListResult result, ResponseInfo<String> info) {
        if (result.getSuccess()) {
            // A failed reply keeps the old list and view state. A successful one replaces the
            // list, so later swipe deletes index into this new list.
            activity.remindList = result.getData().getRemindList();
            if (activity.remindList.size() > 0) {
                activity.remindListView.setVisibility(View.VISIBLE);
                activity.noMessageLayout.setVisibility(View.GONE);
                activity.remindAdapter.update(activity.remindList);
            } else {
                activity.remindListView.setVisibility(View.GONE);
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
