/*
 * Wraps a list of AppraiseBean entries in a BaseResponse.
 */
package com.alralix.hjms.appraise;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户对经纪人的评价列表数据
 */
public class AppraiseBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<AppraiseBean> data;

    public List<AppraiseBean> getData() {
        // A null list is swapped for a stored empty one, so getData never returns null.
        if (data == null) {
            data = new ArrayList<AppraiseBean>();
        }
        return data;
    }

    public void setData(List<AppraiseBean> data) {
        this.data = data;
    }
}
