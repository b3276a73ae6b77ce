/*
 * Response callback bound to a BaseFragmentActivity whose success and error handlers are empty, so
 * the request's outcome is dropped.
 */
package com.alralix.hjms;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class FragmentActivityEmptyCallback extends NetManager.ResultCallback<BaseResponse> {
    BaseFragmentActivity activity;

    FragmentActivityEmptyCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, ResponseInfo<String> responseInfo) {
    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
