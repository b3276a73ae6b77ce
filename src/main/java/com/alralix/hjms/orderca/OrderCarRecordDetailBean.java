/*
 * Serializable record of one car-booking entry in a list: booking id, customer name and mobile,
 * building name, image url, creation time, operation type, and status both as text and as a
 * numeric id. All accessors are plain, with no defaults or checks, and nothing here keeps status
 * and statusId consistent with each other.
 */
package com.alralix.hjms.orderca;

import java.io.Serializable;

public class OrderCarRecordDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    /**
     * Primitive int, so an unset booking id reads as 0 rather than null.
     */
    private int estateAppointCarID;
    private String customerName;
    private String customerMobile;
    private String buildingName;
    private String status;
    /**
     * Stored separately from the status text, and setting one does not update the other.
     */
    private int statusId;
    /**
     * Kept as an unparsed String, with no format enforced here.
     */
    private String createTime;
    private String optType;
    
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public int getEstateAppointCarID() {
        return estateAppointCarID;
    }
    public void setEstateAppointCarID(int estateAppointCarID) {
        this.estateAppointCarID = estateAppointCarID;
    }
    public String getCustomerName() {
        return customerName;
    }
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public String getCustomerMobile() {
        return customerMobile;
    }
    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }
    public String getBuildingName() {
        return buildingName;
    }
    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public int getStatusId() {
        return statusId;
    }
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
    public String getOptType() {
        return optType;
    }
    public void setOptType(String optType) {
        this.optType = optType;
    }
    
    @Override
    public String toString() {
        // Concatenation prints unset strings as null and unset ints as 0.
        return "OrderCarRecordDetailBean [url=" + url + ", estateAppointCarID="
                + estateAppointCarID + ", customerName=" + customerName
                + ", customerMobile=" + customerMobile + ", buildingName="
                + buildingName + ", status=" + status + ", statusId=" + statusId
                + ", createTime=" + createTime + ", optType=" + optType + "]";
    }
    
}
