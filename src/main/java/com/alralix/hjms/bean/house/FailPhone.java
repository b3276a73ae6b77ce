/*
 * Serializable record of one customer entry with building id, customer id, name and phone. It also
 * holds nested VisitInfo and ConfirmListBean objects that their getters create on first access, so
 * callers can set fields on them without a null check.
 */
package com.alralix.hjms.bean.house;

import java.io.Serializable;

/**
 * 报备失败、需补全号码的客户
 */
public class FailPhone implements Serializable {

    private static final long serialVersionUID = 1L;

    private String buildingId;
    private String customerId;
    private String name;
    private String phone;
    private VisitInfo visitInfo;
    private ConfirmListBean confirmListBean;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Lazily creates an empty VisitInfo and keeps it, so repeated calls return the same instance;
     * after setVisitInfo(null), the next call creates a fresh empty one.
     */
    public VisitInfo getVisitInfo() {
        if (visitInfo == null) {
            visitInfo = new VisitInfo();
        }
        return visitInfo;
    }

    public void setVisitInfo(VisitInfo visitInfo) {
        this.visitInfo = visitInfo;
    }

    public ConfirmListBean getConfirmListBean() {
        if (confirmListBean == null) {
            confirmListBean = new ConfirmListBean();
        }
        return confirmListBean;
    }
}
