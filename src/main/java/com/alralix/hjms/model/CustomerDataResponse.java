/*
 * Adds a data payload to BaseResponse, with a getter that never returns null.
 */
package com.alralix.hjms.model;

import com.alralix.hjms.model.BaseResponse;

/**
 * 业绩排行数据
 */
public class CustomerDataResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private AssistantRankingData data;

    public AssistantRankingData getData() {
        // Creates and stores an empty AssistantRankingData, so repeat calls return that same
        // instance.
        if (data == null) {
            data = new AssistantRankingData();
        }
        return data;
    }

    public void setData(AssistantRankingData data) {
        this.data = data;
    }
}
