/*
 * Serializable pair linking a customer id to a confirm user id, both strings set and read through
 * plain accessors.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 批量报备时客户与确客的对应
 */
public class ConfirmUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids are kept as text; nothing here checks that either is present or numeric.
     */
    private String customerId;
    private String confirmUserId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getConfirmUserId() {
        return confirmUserId;
    }

    public void setConfirmUserId(String confirmUserId) {
        this.confirmUserId = confirmUserId;
    }
}
