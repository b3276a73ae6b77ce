/*
 * Response wrapper around one OrderCarRecordDetailData; getData creates and keeps an empty
 * instance when the field is null, so callers can reach getCustomerList() without a null check.
 */
package com.alralix.hjms.orderca;

import com.alralix.hjms.model.BaseResponse;

public class OrderCarRecordDetailBaseData extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private OrderCarRecordDetailData data;
    
    public OrderCarRecordDetailData getData() {
        if (data == null) {
            data = new OrderCarRecordDetailData();
        }
        return data;
    }

    public void setData(OrderCarRecordDetailData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OrderCarRecordDetailBaseData [data=" + data + "]";
    }

}
