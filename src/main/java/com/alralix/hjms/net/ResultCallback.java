package com.alralix.hjms.net;

import com.lidroid.xutils.http.ResponseInfo;

/**
 * 请求结果回调：NetManager 解析出的结果交给 onSuccess，失败交给 onFailure。
 * 子类覆写 onSuccess 或 onResult 之一，onFailure 或 onError 之一。
 */
public abstract class ResultCallback<T> {

    public void onSuccess(T result, ResponseInfo<String> responseInfo) {
        onResult(result, responseInfo);
    }

    public void onResult(T result, ResponseInfo<String> responseInfo) {
    }

    public void onFailure(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
    }
}
