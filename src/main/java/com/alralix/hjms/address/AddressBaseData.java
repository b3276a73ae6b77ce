/*
 * Wraps a list of AddressBean entries in a BaseResponse.
 */
package com.alralix.hjms.address;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表数据
 */
public class AddressBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<AddressBean> data;

    public List<AddressBean> getData() {
        // Null becomes a stored empty list, so callers never get null and their adds are kept.
        if (data == null) {
            data = new ArrayList<AddressBean>();
        }
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }
}
