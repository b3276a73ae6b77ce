/*
 * Receives the buy intention options for the customer edit screen. It keeps the whole response on
 * the activity and, on success, builds the intention grids.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.LayoutTypeResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * NetManager.ResultCallback for loading the buy intention options.
 */
class EditCustomerDetailCallback extends NetManager.ResultCallback<LayoutTypeResponse> {

    /**
     * A reference to containing activity.
     */
    private final EditCustomerActivity activity;

    /**
     * Constructor
     *
     * @param activity
     */
    EditCustomerDetailCallback(EditCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LayoutTypeResponse response, ResponseInfo<String> responseInfo) {
        // The response is stored before success is checked, so buyIntention always holds the
        // latest reply, even a failed one.
        activity.buyIntention = response;
        if (activity.buyIntention.getSuccess()) {
            activity.setupIntentionGrids();
        } else {
            activity.showTitle(activity.buyIntention.getMsg());
        }
    }

    /**
     * A network error leaves buyIntention unchanged and builds no grids.
     */
    @Override
    public void onError(int errorNo, String strMsg) {

    }
}
