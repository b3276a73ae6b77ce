package com.alralix.hjms.activity;

import com.alralix.hjms.customersource.CustomerSourceData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * The NetManager.ResultCallback for logic after customer source list updated.
 */
class CustomerSourceCallback extends NetManager.ResultCallback<CustomerSourceData> {

    /**
     * A reference to containing activity.
     */
    private final CustomerSourceActivity activity;

    /**
     * Constructor.
     *
     * @param activity the CustomerSourceActivity that contains the customer source list
     */
    CustomerSourceCallback(CustomerSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CustomerSourceData response, ResponseInfo<String> responseInfo) {
        // A failed response leaves the in-memory list, the cached JSON and the adapter unchanged.
        if (response.getSuccess()) {
            activity.sourceResponse = response;
            activity.customerSources = activity.sourceResponse.getData();
            // The fetch time in milliseconds and the raw JSON are stored together, so both cached
            // values describe the same response.
            activity.prefs.put("time", System.currentTimeMillis() + "");
            activity.prefs.put("customer_source", responseInfo.result);
            activity.adapter.update(activity.sourceResponse.getData());
        }
    }

    /**
     * Errors are ignored, and the adapter keeps its previous data.
     */
    @Override
    public void onError(int errorNo, String strMsg) {
    }

}
