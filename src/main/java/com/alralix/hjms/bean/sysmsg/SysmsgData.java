/*
 * Carries a list of SysmsgBean messages alongside the BaseResponse fields. getData creates and
 * keeps an empty list when none was set, so it never returns null.
 */
package com.alralix.hjms.bean.sysmsg;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心某类型的消息列表数据
 */
public class SysmsgData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<SysmsgBean> data;

    public List<SysmsgBean> getData() {
        if (data == null) {
            data = new ArrayList<SysmsgBean>();
        }
        return data;
    }

    public void setData(List<SysmsgBean> data) {
        this.data = data;
    }
}
