/*
 * BaseResponse subtype carrying a single MessageData; getData builds and keeps an empty one if
 * none is set, so callers can read fields without a null check.
 */
package com.alralix.hjms.bean.message;

import com.alralix.hjms.model.BaseResponse;

/**
 * 系统消息详情
 */
public class MessageDataResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private MessageData data;

    public MessageData getData() {
        if (data == null) {
            data = new MessageData();
        }
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }
}
