/*
 * Receives the intention types for AddCustomerActivity, stores them in intentionResponse and, on
 * success, builds the intention grids from them.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.LayoutTypeResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class AddCustomerSaveCallback extends NetManager.ResultCallback<LayoutTypeResponse> {

    final AddCustomerActivity activity;

    AddCustomerSaveCallback(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LayoutTypeResponse result, ResponseInfo<String> response) {
        activity.intentionResponse = result;
        if (activity.intentionResponse.getSuccess()) {
            activity.initIntentionGrids();
        } else {
            // A failed reply shows its message through showTitle; onError does nothing, so the
            // grids stay unbuilt.
            activity.showTitle(activity.intentionResponse.getMsg());
        }
    }

    @Override
    public void onError(int code, String error) {
    }
}
