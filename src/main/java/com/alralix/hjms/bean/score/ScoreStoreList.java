/*
 * Carries a list of ScoreStore items alongside the BaseResponse fields. getData creates and keeps
 * an empty list when none was set, so it never returns null.
 */
package com.alralix.hjms.bean.score;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城商品列表数据
 */
public class ScoreStoreList extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ScoreStore> data;

    public List<ScoreStore> getData() {
        if (data == null) {
            data = new ArrayList<ScoreStore>();
        }
        return data;
    }

    public void setData(List<ScoreStore> data) {
        this.data = data;
    }
}
