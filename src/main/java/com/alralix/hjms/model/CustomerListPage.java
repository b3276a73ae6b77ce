/*
 * Holds a list of CustomerListData rows, on top of the response fields inherited from
 * BaseResponse.
 */
package com.alralix.hjms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户贤列表实体
 */
public class CustomerListPage extends BaseResponse {

    private static final long serialVersionUID = -3366479476504879353L;

    private List<CustomerListData> customerList;

    /**
     * Creates and keeps an empty ArrayList when no list was set, so callers can add to or loop
     * over the result without a null check.
     */
    public List<CustomerListData> getCustomerList() {
        if (customerList == null) {
            customerList = new ArrayList<CustomerListData>();
        }
        return customerList;
    }

    public void setCustomerList(List<CustomerListData> customerList) {
        this.customerList = customerList;
    }

}
