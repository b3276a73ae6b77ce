/*
 * BaseResponse subtype carrying a list of NotifyBean rows; getData replaces a null list with a new
 * empty ArrayList and stores it, so later calls share that list.
 */
package com.alralix.hjms.bean.message;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心汇总列表数据
 */
public class NotifyList extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<NotifyBean> data;

    public List<NotifyBean> getData() {
        if (data == null) {
            data = new ArrayList<NotifyBean>();
        }
        return data;
    }

    public void setData(List<NotifyBean> data) {
        this.data = data;
    }
}
