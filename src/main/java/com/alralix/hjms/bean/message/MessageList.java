/*
 * BaseResponse subtype carrying a list of MessageData; getData swaps a null list for a new empty
 * ArrayList and keeps it, so iteration never needs a null check.
 */
package com.alralix.hjms.bean.message;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表数据
 */
public class MessageList extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<MessageData> data;

    public List<MessageData> getData() {
        if (data == null) {
            data = new ArrayList<MessageData>();
        }
        return data;
    }

    public void setData(List<MessageData> data) {
        this.data = data;
    }
}
