/*
 * On a successful save reply, opens CustomerFilingDetailsActivity for the same customerId and then
 * finishes CustomerFollowActivity, so the new screen takes its place. The server message is shown
 * whether or not the save succeeded.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerFollowSaveCallback extends NetManager.ResultCallback<CreateGroupResponse> {

    final CustomerFollowActivity activity;

    CustomerFollowSaveCallback(CustomerFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CreateGroupResponse result, ResponseInfo<String> responseInfo) {
        activity.result = result;
        if (activity.result.getSuccess()) {
            // The intent is kept in the activity's shared intent field, overwriting whatever it
            // held.
            activity.intent = new Intent(activity.context,
                    CustomerFilingDetailsActivity.class);
            activity.intent.putExtra("customerId", activity.customerId);
            activity.launch(activity.intent);
            activity.finish();
        }
        activity.showTitle(activity.result.getMsg());

    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
