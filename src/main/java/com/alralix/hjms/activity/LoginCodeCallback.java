package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse2;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

class LoginCodeCallback extends NetManager.ResultCallback<BaseResponse2> {

    final LoginActivity activity;

    LoginCodeCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse2 result, ResponseInfo<String> responseInfo) {
        if (result.success) {
            activity.cityList = JsonUtil.parseCities(responseInfo.result);
            activity.initLocation();
            activity.locationClient.start();
        }

    }

    @Override
    public void onError(int errorCode, String msg) {
        if (activity.locationClient != null) {
            activity.locationClient.start();
        }
    }

}
