/*
 * Holds one customer id and that customer's phone list; reading the list through getPhoneList
 * guarantees it has at least one entry.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户实体类
 *
 */
public class CustomerData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     *
     * 	{
     	customerId:,
     	phoneList: [
     	{
     	phone:,
     	phoneNew:,
     	 }
     	]
     	}
     */
    private String customerId;
    private List<CustomerPhone> phoneList;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     *  保证phoneList不为空，为空时补一个空号码
     */

    public List<CustomerPhone> getPhoneList() {
        // Trace: a null list becomes a new empty list, then the size check adds one CustomerPhone
        // with phone and phoneNew both "". A list of two numbers is returned untouched.
        if (phoneList == null) {
            phoneList = new ArrayList<CustomerPhone>();
        }
        // This mutates the stored list, which after setPhoneList is the caller's own list; an
        // unmodifiable list would throw UnsupportedOperationException on add.
        if (phoneList.size() == 0) {
            CustomerPhone c = new CustomerPhone();
            c.setPhone("");
            c.setPhoneNew("");
            phoneList.add(c);
        }
        return phoneList;
    }

    public void setPhoneList(List<CustomerPhone> phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public String toString() {
        return "CustomerData [customerId=" + customerId + ", phoneList=" + phoneList + "]";
    }
}
