/*
 * Stores a customer detail response on CustomerDetailsActivity. Success sets dataLoaded and calls
 * bindData; failure shows the server message and leaves dataLoaded unchanged. A network error
 * clears dataLoaded.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CustomerDetailResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerDetailsCallback extends NetManager.ResultCallback<CustomerDetailResponse> {

    final CustomerDetailsActivity activity;

    CustomerDetailsCallback(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CustomerDetailResponse result, ResponseInfo<String> responseInfo) {
        // Assigned before the check, so later readers of customerDetail, such as
        // QrCodeClickListener and SelectBuildingClickListener, see this reply.
        activity.customerDetail = result;
        if (activity.customerDetail.getSuccess()) {
            activity.dataLoaded = true;
            activity.bindData();
        } else {
            activity.showTitle(activity.customerDetail.getMsg());
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.dataLoaded = false;
    }
}
