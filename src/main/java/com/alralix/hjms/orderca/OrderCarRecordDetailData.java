/*
 * Holds the customer list of a booking-record response as OrderCarRecordDetailBean items;
 * getCustomerList creates and stores an empty ArrayList when none is set, so it never returns
 * null, and after setCustomerList(null) the next read creates a fresh empty list.
 */
package com.alralix.hjms.orderca;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCarRecordDetailData implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<OrderCarRecordDetailBean> customerList;

    public ArrayList<OrderCarRecordDetailBean> getCustomerList() {
        if (customerList == null) {
            customerList = new ArrayList<OrderCarRecordDetailBean>();
        }
        return customerList;
    }

    public void setCustomerList(ArrayList<OrderCarRecordDetailBean> customerList) {
        this.customerList = customerList;
    }

    @Override
    public String toString() {
        return "OrderCarRecordDetailData [customerList=" + customerList + "]";
    }

}
