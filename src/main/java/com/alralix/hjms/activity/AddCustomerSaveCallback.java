package com.alralix.hjms.activity;

import com.alralix.hjms.model.LayoutTypeResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Handles the reply that feeds the grid views. The grids are built only when the server reports
 * success; otherwise its message is shown.
 */
class AddCustomerSaveCallback extends NetManager.ResultCallback<LayoutTypeResponse> {

    final AddCustomerActivity activity;

    AddCustomerSaveCallback(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LayoutTypeResponse result, ResponseInfo<String> response) {
        activity.buyIntentionData = result;
        if (activity.buyIntentionData.getSuccess()) {
            activity.setupGridViews();
        } else {
            activity.showTitle(activity.buyIntentionData.getMsg());
        }
    }

    @Override
    public void onError(int code, String error) {
    }
}
