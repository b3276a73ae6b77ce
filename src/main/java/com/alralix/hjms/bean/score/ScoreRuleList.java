/*
 * Carries a list of ScoreRule items alongside the BaseResponse fields. getData creates and keeps
 * an empty list when none was set, so it never returns null.
 */
package com.alralix.hjms.bean.score;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分规则列表数据
 */
public class ScoreRuleList extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ScoreRule> data;

    public List<ScoreRule> getData() {
        if (data == null) {
            data = new ArrayList<ScoreRule>();
        }
        return data;
    }

    public void setData(List<ScoreRule> data) {
        this.data = data;
    }
}
