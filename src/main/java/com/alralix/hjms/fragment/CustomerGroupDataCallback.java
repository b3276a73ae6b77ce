/*
 * Receives the customer list for a group and stores the response on the fragment. A success flag
 * then redraws the list, and a failure shows the server message as a toast.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.model.CustomerListResponse;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerGroupDataCallback extends ResultCallback<CustomerListResponse> {

    final CustomerGroupFragment fragment;

    CustomerGroupDataCallback(CustomerGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onResult(CustomerListResponse customerListResponse, ResponseInfo<String> responseInfo) {
        // The response is stored before the success check, so a failed response still replaces the
        // previous one.
        this.fragment.customerResponse = customerListResponse;
        if (this.fragment.customerResponse.getSuccess()) {
            this.fragment.refreshList();
            return;
        }
        this.fragment.showToast(this.fragment.customerResponse.getMsg());
    }
}
