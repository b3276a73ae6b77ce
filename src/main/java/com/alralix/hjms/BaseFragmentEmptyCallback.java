/*
 * Response callback bound to a BaseFragment whose success and error handlers both do nothing, so a
 * request using it has its result discarded.
 */
package com.alralix.hjms;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class BaseFragmentEmptyCallback extends NetManager.ResultCallback<BaseResponse> {
    BaseFragment fragment;

    BaseFragmentEmptyCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response, ResponseInfo<String> responseInfo) {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }
}
