/*
 * BaseResponse subtype carrying a list of ExchangeRecord; getData turns a missing list into a new
 * empty ArrayList and keeps it, so callers can iterate or add without a null check.
 */
package com.alralix.hjms.bean.score;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录列表数据
 */
public class ExchangeRecordList extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<ExchangeRecord> data;

    public List<ExchangeRecord> getData() {
        if (data == null) {
            data = new ArrayList<ExchangeRecord>();
        }
        return data;
    }

    public void setData(List<ExchangeRecord> data) {
        this.data = data;
    }
}
