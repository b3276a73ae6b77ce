/*
 * Holds a customer's phone and phoneNew values as plain strings. CustomerData fills both with
 * empty strings for its placeholder entry.
 */
package com.alralix.hjms.model.building;

import java.io.Serializable;

/**
 * 客户电话号码实体类
 *
 */
public class CustomerPhone implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     	 {
     	phone:,
     	phoneNew:,
     	 }
     */
    private String phone;
    /**
     * Neither field is checked or normalised here, so any text, empty or null, is stored as given.
     */
    private String phoneNew;

    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhoneNew() {
        return phoneNew;
    }
    public void setPhoneNew(String phoneNew) {
        this.phoneNew = phoneNew;
    }
    @Override
    public String toString() {
        return "CustomerPhone [phone=" + phone + ", phoneNew=" + phoneNew + "]";
    }

}
