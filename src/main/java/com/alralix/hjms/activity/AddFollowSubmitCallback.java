/*
 * Handles the reply to a follow-up submit for AddFollowActivity: success sets a result for the
 * calling screen and closes this one, and failure shows the server message.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddFollowSubmitCallback extends NetManager.ResultCallback<CreateGroupResponse> {

    final AddFollowActivity activity;

    AddFollowSubmitCallback(AddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateGroupResponse result, ResponseInfo<String> response) {
        activity.response = result;
        if (activity.response.getSuccess()) {
            // flag picks the result: 0 returns code 502 with an intent naming
            // FollowRecordActivity, and any other value returns 402 with one naming
            // CustomerDetailsActivity.
            if (activity.flag == 0) {
                activity.intent = new Intent(activity, FollowRecordActivity.class);
                activity.setResult(502, activity.intent);
            } else {
                activity.intent = new Intent(activity, CustomerDetailsActivity.class);
                activity.setResult(402, activity.intent);
            }
            // setResult comes before finish so that the result is delivered.
            activity.finish();
        } else {
            activity.showTitle(activity.response.getMsg());
        }
    }

    @Override
    public void onError(int code, String throwable) {
    }
}
