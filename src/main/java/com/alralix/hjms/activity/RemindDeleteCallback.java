/*
 * Applies a confirmed delete to the remind list on screen. It removes the item, shows either the
 * list or the empty layout, and then syncs the reminds to the calendar again.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class RemindDeleteCallback extends NetManager.ResultCallback<BaseResponse> {
    final RemindActivity activity;
    final int position;

    RemindDeleteCallback(RemindActivity activity, int remindPosition) {
        this.activity = activity;
        position = remindPosition;
    }

    @Override
    public void onResult(BaseResponse result, ResponseInfo<String> info) {
        if (result.getSuccess()) {
            // position is the index taken when the delete was sent, so remindList must keep its
            // order until this reply arrives.
            activity.remindList.remove(position);
            if (activity.remindList.size() > 0) {
                activity.remindAdapter.setList(activity.remindList);
            } else {
                activity.remindListView.setVisibility(View.GONE);
                activity.noMessageLayout.setVisibility(View.VISIBLE);
            }
            // Runs whether or not any reminds remain.
            activity.syncRemindsToCalendar();
        } else {
            activity.showTitle(result.getMsg());
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
