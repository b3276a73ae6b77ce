/*
 * Serializable entry with an int id and a name and mobile string for one confirming user, set and
 * read through plain accessors.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 确客（案场置业顾问）
 */
public class ConfirmListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so a missing id reads as 0.
     */
    private int id;
    private String confirmUserName;
    /**
     * Kept as text with no format check.
     */
    private String confirmUserMobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConfirmUserName() {
        return confirmUserName;
    }

    public void setConfirmUserName(String confirmUserName) {
        this.confirmUserName = confirmUserName;
    }

    public String getConfirmUserMobile() {
        return confirmUserMobile;
    }

    public void setConfirmUserMobile(String confirmUserMobile) {
        this.confirmUserMobile = confirmUserMobile;
    }
}
