/*
 * Response wrapper around one OrderCarData; getData creates and keeps an empty OrderCarData when
 * the field is null, so callers can go straight to getCustomerList().
 */
package com.alralix.hjms.orderca;

import com.alralix.hjms.model.BaseResponse;

public class OrderCarBaseData extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private OrderCarData data;
    
    public OrderCarData getData() {
        if (data == null) {
            data = new OrderCarData();
        }
        return data;
    }

    public void setData(OrderCarData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OrderCarBaseData [data=" + data + "]";
    }

}
