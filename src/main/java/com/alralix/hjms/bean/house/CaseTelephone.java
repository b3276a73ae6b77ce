/*
 * Serializable pair of a phone number string and a user name string, both set and read through
 * plain accessors with no format check.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 楼盘案场电话
 */
public class CaseTelephone implements Serializable {

    private static final long serialVersionUID = 1L;

    private String caseTel;
    private String caseUsername;

    public String getCaseTel() {
        return caseTel;
    }

    public void setCaseTel(String caseTel) {
        this.caseTel = caseTel;
    }

    public String getCaseUsername() {
        return caseUsername;
    }

    public void setCaseUsername(String caseUsername) {
        this.caseUsername = caseUsername;
    }
}
