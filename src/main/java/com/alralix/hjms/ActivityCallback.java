/*
 * Network callback tied to a BaseActivity whose error and success handlers are both empty, so
 * every BaseResponse or error it receives is ignored.
 */
package com.alralix.hjms;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class ActivityCallback extends NetManager.ResultCallback<BaseResponse> {
    final BaseActivity activity;

    ActivityCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
    }

    @Override
    public void onSuccess(BaseResponse t, ResponseInfo<String> responseInfo) {


    }
}
