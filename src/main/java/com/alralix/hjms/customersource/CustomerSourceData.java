/*
 * A response wrapper that adds a list of CustomerSourceBean entries to BaseResponse.
 */
package com.alralix.hjms.customersource;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CustomerSourceData extends BaseResponse {
    private List<CustomerSourceBean> data;

    /**
     * Never returns null: a missing list is replaced by a new empty ArrayList that is kept, though
     * toString reads the field directly and shows null until then.
     */
    public List<CustomerSourceBean> getData() {
        if(data==null){
            data=new ArrayList<>();
        }
        return data;
    }

    public void setData(List<CustomerSourceBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CustomerSourceData{" +
                "data=" + data +
                '}';
    }
}
