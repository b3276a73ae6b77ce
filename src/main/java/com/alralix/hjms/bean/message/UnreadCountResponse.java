/*
 * BaseResponse subtype carrying an UnreadCountStore payload; getData creates and keeps a new
 * UnreadCountStore when none is set, so it never returns null.
 */
package com.alralix.hjms.bean.message;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.UnreadCountStore;

/**
 * 未读消息数
 */
public class UnreadCountResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private UnreadCountStore data;

    public UnreadCountStore getData() {
        if (data == null) {
            data = new UnreadCountStore();
        }
        return data;
    }

    public void setData(UnreadCountStore data) {
        this.data = data;
    }
}
