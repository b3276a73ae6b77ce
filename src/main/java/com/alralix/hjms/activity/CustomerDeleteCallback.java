/*
 * Handles the reply to a customer delete request. The response is stored on
 * CustomerDetailsActivity. On success the confirm dialog closes, the customerPage preference is
 * set to true and the screen finishes. The server message is shown on both paths.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerDeleteCallback extends NetManager.ResultCallback<CreateGroupResponse> {

    final CustomerDetailsActivity activity;

    CustomerDeleteCallback(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CreateGroupResponse result, ResponseInfo<String> responseInfo) {
        activity.createGroupResponse = result;
        if (activity.createGroupResponse.getSuccess()) {
            activity.confirmDeleteDialog.dismiss();
            activity.prefs.put("customerPage", true);
            activity.finish();
        }
        activity.showTitle(activity.createGroupResponse.msg);
    }

    /**
     * Network errors are ignored and the confirm dialog stays open.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
