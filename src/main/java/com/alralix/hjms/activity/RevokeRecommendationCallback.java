/*
 * After a revoke request, shows the server's message as a toast and in the debug log, then reloads
 * the customer list whatever the success flag says. A network error shows the empty layout
 * instead.
 */
package com.alralix.hjms.activity;

import android.util.Log;
import android.view.View;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * ResultCallback for revoking recommendation.
 */
class RevokeRecommendationCallback extends NetManager.ResultCallback<StringDataResponse> {

    /**
     * A reference to containing activity.
     */
    private final CustomerReportedActivity activity;

    /**
     * Constructor
     *
     * @param activity
     */
    RevokeRecommendationCallback(CustomerReportedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StringDataResponse response, ResponseInfo<String> info) {
        ToastUtil.show(response.getMsg());
        Log.d("revokeRecommendation",response.getMsg());
        // The list is reloaded through loadCustomers, so what is displayed next comes from the
        // server rather than from removing a row locally.
        activity.loadCustomers();

    }

    @Override
    public void onError(int errorNo, String strMsg) {
        activity.noMessageLayout.setVisibility(View.VISIBLE);
    }
}
