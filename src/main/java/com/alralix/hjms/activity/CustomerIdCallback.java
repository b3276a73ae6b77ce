package com.alralix.hjms.activity;

import com.alralix.hjms.bean.house.PhoneValidationResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Callback for call customer interface to get the id of new inserted customer.
 */
class CustomerIdCallback extends NetManager.ResultCallback<PhoneValidationResponse> {

    /**
     * A reference to containing activity.
     */
    private final FastReportActivity activity;
    /**
     * Constructor.
     *
     * @param activity
     */
    CustomerIdCallback(FastReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PhoneValidationResponse response, ResponseInfo<String> responseInfo) {
        // The response is kept even when it fails.
        activity.bgInfo = response;
        if (activity.bgInfo.getSuccess()) {
            // customerId changes only on success. Otherwise it keeps its earlier value, which
            // BatchReportCallback checks before adding it to the intent.
            activity.customerId = activity.bgInfo.getData().getCustomerId();
        } else {
            activity.showTitle(activity.bgInfo.getMsg());
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {

    }
}
