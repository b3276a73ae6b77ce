/*
 * BaseResponse subtype carrying a list of ScoreDetail; getData stores a new empty ArrayList when
 * the list is null, so every later call returns that same list.
 */
package com.alralix.hjms.bean.score;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细列表数据
 */
public class ScoreDetailList extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ScoreDetail> data;

    public List<ScoreDetail> getData() {
        if (data == null) {
            data = new ArrayList<ScoreDetail>();
        }
        return data;
    }

    public void setData(List<ScoreDetail> data) {
        this.data = data;
    }
}
