/*
 * Loads follow-up records for CustomerFilingDetailsActivity. The response is kept in filingData.
 * On success its customerTrackList becomes followList and is pushed into the adapter; on failure
 * the server message is shown.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.CustomerTrackResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class CustomerTrackCallback extends NetManager.ResultCallback<CustomerTrackResponse> {

    final CustomerFilingDetailsActivity activity;

    CustomerTrackCallback(CustomerFilingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CustomerTrackResponse result, ResponseInfo<String> responseInfo) {
        activity.filingData = result;
        if (activity.filingData.getSuccess()) {
            activity.followList = activity.filingData.getData().getCustomerTrackList();
            activity.adapter.update(activity.followList);
        } else {
            activity.showTitle(activity.filingData.getMsg());
        }
    }

    /**
     * Errors leave the current list on screen.
     */
    @Override
    public void onError(int errorCode, String msg) {

    }
}
