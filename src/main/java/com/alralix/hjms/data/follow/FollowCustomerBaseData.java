/*
 * Response wrapper whose data is an ArrayList of FollowCustomer.
 */
package com.alralix.hjms.data.follow;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;

/**
 * 跟进记录关联的客户列表数据
 */
public class FollowCustomerBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private ArrayList<FollowCustomer> data;

    /**
     * If no list was set, this creates and keeps an empty ArrayList. The result is never null, and
     * additions made through it stay in this response.
     */
    public ArrayList<FollowCustomer> getData() {
        if (data == null) {
            data = new ArrayList<FollowCustomer>();
        }

        return data;
    }

    public void setData(ArrayList<FollowCustomer> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AddressBaseData [data=" + data + "]";
    }
}
