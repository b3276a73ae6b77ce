/*
 * Stores a customer search response on SingleSelectCustomerFragment. When the response reports
 * success, the fragment rebuilds its list; otherwise the server's message is shown as a toast.
 * Network errors are ignored.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.model.CustomerListResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerSearchCallback extends NetManager.ResultCallback<CustomerListResponse> {
    final SingleSelectCustomerFragment fragment;

    CustomerSearchCallback(SingleSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CustomerListResponse t, ResponseInfo<String> responseInfo) {
        // Stored before the success check, so refreshList reads this response from the fragment
        // field.
        fragment.customerResult = t;
        if (fragment.customerResult.getSuccess()) {
            fragment.refreshList();
        } else {
            fragment.showToast(fragment.customerResult.getMsg());
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
    }
}
