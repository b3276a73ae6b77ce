/*
 * Response wrapper around one OrderCarDetailData; getData creates and keeps an empty instance when
 * the field is null, so getData().getEstateAppointCar() can be called without checking for null.
 */
package com.alralix.hjms.orderca;

import com.alralix.hjms.model.BaseResponse;

public class OrderCarDetailBaseData extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private OrderCarDetailData data;
    
    public OrderCarDetailData getData() {
        if (data == null) {
            data = new OrderCarDetailData();
        }
        return data;
    }

    public void setData(OrderCarDetailData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OrderCarDetailBaseData [data=" + data + "]";
    }

}
