/*
 * Serializable record of one customer entry with id, name, phone list, reason text, reason code
 * and a VisitInfo. Unlike FailPhone, the getters here return fields as stored, so getPhoneList and
 * getVisitInfo can return null.
 */
package com.alralix.hjms.bean.house;

import com.alralix.hjms.model.PhoneInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 批量报备失败的客户
 */
public class FilingCustomerFail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerId;
    private String name;
    /**
     * The list reference is stored and returned directly, so changes made through either side are
     * seen by the other.
     */
    private List<PhoneInfo> phoneList;
    private String reason;
    /**
     * Code and text are separate Strings; nothing here keeps them consistent.
     */
    private String reasonCode;
    private VisitInfo visitInfo;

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

    public List<PhoneInfo> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneInfo> phoneList) {
        this.phoneList = phoneList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public VisitInfo getVisitInfo() {
        return visitInfo;
    }

    public void setVisitInfo(VisitInfo visitInfo) {
        this.visitInfo = visitInfo;
    }
}
