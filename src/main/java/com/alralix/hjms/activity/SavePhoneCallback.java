/*
 * Shows the server's message when saving the phone number fails. A successful save and an error
 * both change nothing on screen, and the screen stays open in every case.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class SavePhoneCallback extends NetManager.ResultCallback<BaseResponse> {
    final SavePhoneActivity activity;

    SavePhoneCallback(SavePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResponse response, ResponseInfo<String> info) {
        if (!response.success) {
            activity.showTitle(response.msg);
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
