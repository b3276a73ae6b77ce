/*
 * Handles the reply to submitting the chosen members: success shows a confirmation toast and
 * closes AddCustomerGroupMemberActivity, and failure shows the server message.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddCustomerGroupMemberSubmitCallback extends NetManager.ResultCallback<CreateGroupResponse> {

    final AddCustomerGroupMemberActivity activity;

   AddCustomerGroupMemberSubmitCallback(AddCustomerGroupMemberActivity activity) {
    this.activity = activity;
}

    @Override
    public void onSuccess(CreateGroupResponse result, ResponseInfo<String> response) {
        // The reply is kept in activity.response before its success flag is read.
        activity.response = result;
        if (activity.response.getSuccess()) {
            activity.showToastText("添加成功");
            activity.finish();
        } else {
            activity.showToastText(activity.response.getMsg());
        }
    }

    @Override
    public void onError(int code, String throwable) {
    }
}
