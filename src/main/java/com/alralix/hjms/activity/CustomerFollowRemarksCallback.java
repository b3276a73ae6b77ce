/*
 * Handles the reply to saving remarks in CustomerFollowActivity. On success the typed remarks go
 * back to the caller under result code 82 and the screen finishes. The server message is shown
 * either way.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerFollowRemarksCallback extends NetManager.ResultCallback<CreateGroupResponse> {

    final CustomerFollowActivity activity;

    CustomerFollowRemarksCallback(CustomerFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CreateGroupResponse result, ResponseInfo<String> responseInfo) {
        activity.result = result;
        if (activity.result.getSuccess()) {
            activity.intent = new Intent();
            // The text is read from inputEdit when the reply arrives, so edits made while waiting
            // are included.
            activity.intent.putExtra("remarks", activity.inputEdit.getText().toString());
            activity.setResult(82, activity.intent);
            activity.finish();
        }
        activity.showTitle(activity.result.getMsg());
    }

    /**
     * Errors are ignored and the screen stays open.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
