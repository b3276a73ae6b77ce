package com.common.net.http;

/**
 * Retrofit 接口的返回包：与 NetManager 同一个信封 {success, code, msg, data, page}，
 * 另带 data，msg 经 getMessage 取出。
 */
public class BaseResponse<T> extends com.alralix.hjms.model.BaseResponse {

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
