/*
 * Handles a CreateGroupResponse for CustomerFollowActivity. Success sets result code 1002 with no
 * data and finishes. The server message is shown on both paths.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerFollowResultCallback extends NetManager.ResultCallback<CreateGroupResponse> {

    final CustomerFollowActivity activity;

    CustomerFollowResultCallback(CustomerFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CreateGroupResponse result, ResponseInfo<String> responseInfo) {
        activity.result = result;
        if (activity.result.getSuccess()) {
            activity.setResult(1002);
            activity.finish();
        }
        activity.showTitle(activity.result.getMsg());
    }

    /**
     * Errors leave the screen unchanged.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
