/*
 * Handles the startup data reply for registration. On success it parses the city list and starts
 * location lookup. A failed reply or an error leaves the screen as it is.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.lidroid.xutils.http.ResponseInfo;

class RegisterInitCallback extends NetManager.ResultCallback<StringDataResponse> {
    final RegisterActivity activity;

    RegisterInitCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(StringDataResponse result, ResponseInfo<String> info) {
        if (result.success) {
            // The cities are parsed from the raw response body by JsonUtil, not from the typed
            // result object.
            activity.cityList = JsonUtil.parseCities(info.result);
            activity.startLocation();
            activity.locationClient.start();
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
