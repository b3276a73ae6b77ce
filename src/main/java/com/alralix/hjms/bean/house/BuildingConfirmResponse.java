/*
 * Response whose data is a list of ConfirmListBean entries, read through a getter that never
 * returns null.
 */
package com.alralix.hjms.bean.house;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘确客列表数据
 */
public class BuildingConfirmResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ConfirmListBean> data;

    public List<ConfirmListBean> getData() {
        // Created empty and stored on first read when the response had no list.
        if (data == null) {
            data = new ArrayList<ConfirmListBean>();
        }
        return data;
    }

    public void setData(List<ConfirmListBean> data) {
        this.data = data;
    }
}
