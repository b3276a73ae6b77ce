/*
 * Loads the city list from the reply and then starts location.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

class LoginCodeCallback extends NetManager.ResultCallback<StringDataResponse> {

    final LoginActivity activity;

    LoginCodeCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(StringDataResponse result, ResponseInfo<String> responseInfo) {
        // A reply with success false neither parses cities nor starts location.
        if (result.success) {
            activity.cityList = JsonUtil.parseCities(responseInfo.result);
            activity.initLocation();
            // initLocation comes first on this path; the error path does not call it, so there the
            // client is started only if it already exists.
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
