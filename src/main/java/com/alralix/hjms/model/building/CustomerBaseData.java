/*
 * Wraps the list of CustomerData records, each of which is a customer id with its phone numbers.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报备系统可报备客户列表
 *
 */
public class CustomerBaseData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * customerList:
     * {customerId:"",phoneList:[{phone:,phoneNew:}]}
     */
    private List<CustomerData> customerList;

    /**
     * Lazily replaces null with an empty list and keeps it; toString shows null if this getter was
     * never called.
     */
    public List<CustomerData> getCustomerList() {
        if (customerList == null) {
            customerList = new ArrayList<CustomerData>();
        }
        return customerList;
    }

    public void setCustomerList(List<CustomerData> customerList) {
        this.customerList = customerList;
    }

    @Override
    public String toString() {
        return "CustomerBaseData [customerList=" + customerList + "]";
    }


}
