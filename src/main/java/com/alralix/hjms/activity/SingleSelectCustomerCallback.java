/*
 * Stores the customer group list response on the single-select screen. On success it builds the
 * pager; on failure it shows the server's message as a toast. Request errors are ignored.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.GroupListResponse;
import com.alralix.hjms.net.HttpRequest.ResultCallback;
import com.lidroid.xutils.http.ResponseInfo;

class SingleSelectCustomerCallback extends ResultCallback<GroupListResponse> {
    final SingleSelectCustomerActivity activity;

    SingleSelectCustomerCallback(SingleSelectCustomerActivity singleSelectCustomerActivity) {
        activity = singleSelectCustomerActivity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onResult(GroupListResponse groupListResponse, ResponseInfo<String> responseInfo) {
        activity.customerGroupData = groupListResponse;
        if (activity.customerGroupData.getSuccess()) {
            // customerGroupData is assigned above, before setupPager is called.
            activity.setupPager();
        } else {
            activity.showToastText(activity.customerGroupData.getMsg());
        }
    }
}
