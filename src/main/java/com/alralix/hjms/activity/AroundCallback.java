package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

class AroundCallback extends NetManager.ResultCallback<StringDataResponse> {
    final AroundActivity activity;

    AroundCallback(AroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(StringDataResponse baseResponse2, ResponseInfo<String> stringResponseInfo) {
        if (baseResponse2.success) {
            activity.cities = JsonUtil.parseCities(stringResponseInfo.result);
        }

        // Only the else branch calls finishLoading.
        if (activity.cities != null && activity.cities.size() == 0) {
            activity.noMessageLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noMessageLayout.setVisibility(View.GONE);
            activity.cityAdapter.update(activity.cities);
            activity.cityGridView.postInvalidate();
            activity.finishLoading();
        }

    }

    @Override
    public void onError(int errorCode, String msg) {
        activity.finishLoading();
        activity.noWifiLayout.setVisibility(View.VISIBLE);
    }
}
