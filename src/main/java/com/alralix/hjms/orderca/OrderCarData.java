/*
 * Holds the customer list of a car-booking response as OrderCarBean items; getCustomerList stores
 * a new empty ArrayList when none is set, so callers never get null and anything they add stays in
 * this object.
 */
package com.alralix.hjms.orderca;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCarData implements Serializable{

    private static final long serialVersionUID = 1L;
    private ArrayList<OrderCarBean> customerList;

    public ArrayList<OrderCarBean> getCustomerList() {
        if (customerList == null) {
            customerList = new ArrayList<OrderCarBean>();
        }
        return customerList;
    }

    public void setCustomerList(ArrayList<OrderCarBean> customerList) {
        this.customerList = customerList;
    }

    @Override
    public String toString() {
        return "OrderCarData [customerList=" + customerList + "]";
    }
    

}
