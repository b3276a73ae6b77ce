/*
 * Serializable result pair of a boolean exist flag and a customer id; when unset, the flag
 * defaults to false and the id to null.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 手机号是否已是我的客户
 */
public class PhoneValidation implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean exist;
    private String customerId;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
