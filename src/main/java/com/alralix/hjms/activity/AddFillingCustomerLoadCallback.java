/*
 * Receives the intention data for AddFillingCustomerActivity, stores it in intentionData and, when
 * the reply succeeds, builds the grid adapters from it.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.LayoutTypeResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddFillingCustomerLoadCallback extends NetManager.ResultCallback<LayoutTypeResponse> {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerLoadCallback(AddFillingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LayoutTypeResponse result, ResponseInfo<String> response) {
        activity.intentionData = result;
        if (activity.intentionData.getSuccess()) {
            activity.initGridAdapters();
        } else {
            // Otherwise the message is shown through showTitle and the grids stay unbuilt; onError
            // does nothing.
            activity.showTitle(activity.intentionData.getMsg());
        }
    }

    @Override
    public void onError(int code, String error) {
    }
}
