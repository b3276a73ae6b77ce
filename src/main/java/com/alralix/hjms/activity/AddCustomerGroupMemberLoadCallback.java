/*
 * Handles the group list request for AddCustomerGroupMemberActivity: a successful reply builds the
 * tabs, and any other reply becomes a toast.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.GroupListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddCustomerGroupMemberLoadCallback extends NetManager.ResultCallback<GroupListResponse> {

    final AddCustomerGroupMemberActivity activity;

   AddCustomerGroupMemberLoadCallback(AddCustomerGroupMemberActivity activity) {
    this.activity = activity;
}

    @Override
    public void onSuccess(GroupListResponse result, ResponseInfo<String> response) {
        // The reply is stored before it is checked, so groupListData holds the latest reply even
        // when that reply reports failure.
        activity.groupListData = result;
        if (activity.groupListData.getSuccess()) {
            activity.setupTabs();
        } else {
            activity.showToastText(activity.groupListData.getMsg());
        }
    }

    @Override
    public void onError(int code, String error) {
        // The error string passed in is shown as given.
        activity.showToastText(error);
    }
}
