/*
 * Serializable wrapper around a list of VisitInfo entries named customerList; the getter returns
 * the stored reference, which stays null until it is set.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;
import java.util.List;

/**
 * 提交报备时的到访信息 JSON
 */
public class VisitInfoList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<VisitInfo> customerList;

    public List<VisitInfo> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<VisitInfo> customerList) {
        this.customerList = customerList;
    }
}
