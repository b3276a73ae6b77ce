/*
 * Network callback for the customer list. It stores the response on the fragment, then refreshes
 * the customers on success or shows the server message in a toast otherwise.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.CustomerListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class GroupMemberRequestCallback extends NetManager.ResultCallback<CustomerListResponse> {
    final AddCustomerGroupMemberFragment fragment;

    GroupMemberRequestCallback(AddCustomerGroupMemberFragment addCustomerGroupMemberFragment) {
        super();
        this.fragment = addCustomerGroupMemberFragment;
    }

    /**
     * Errors are ignored, leaving the fragment's earlier response and list as they were.
     */
    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(CustomerListResponse customerListResponse, ResponseInfo<String> responseInfo) {
        this.fragment.customerListResponse = customerListResponse;
        if (this.fragment.customerListResponse.getSuccess()) {
            this.fragment.refreshCustomers();
        } else {
            this.fragment.showToast(this.fragment.customerListResponse.getMsg());
        }
    }
}
