/*
 * Serializable detail record of one car booking: staff count, booking id, time, estate, place,
 * order id, customer contact, and driver and car details. Three getters, for car number, driver
 * mobile and driver name, use Android's TextUtils.isEmpty to replace a null or empty value with
 * the placeholder text "待分配". Every other getter returns its field unchanged, and the setters
 * store values as given.
 */
package com.alralix.hjms.orderca;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderCarDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String followStaffCount;
    /**
     * Primitive int, so an absent booking id reads as 0.
     */
    private int estateAppointCarID;
    private String subscribeTime;
    private String estateName;
    private String carNo;
    private String driverMobile;
    private String driverName;  // 司机名
    private String customerMobile;
    private String customerName;
    private String subscribePlace;
    private String orderId;
    public String getFollowStaffCount() {
        return followStaffCount;
    }
    public void setFollowStaffCount(String followStaffCount) {
        this.followStaffCount = followStaffCount;
    }
    public int getEstateAppointCarID() {
        return estateAppointCarID;
    }
    public void setEstateAppointCarID(int estateAppointCarID) {
        this.estateAppointCarID = estateAppointCarID;
    }
    public String getSubscribeTime() {
        return subscribeTime;
    }
    public void setSubscribeTime(String subscribeTime) {
        this.subscribeTime = subscribeTime;
    }
    public String getEstateName() {
        return estateName;
    }
    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }
    public String getCarNo() {
    	// Returns the placeholder for both null and "" and the stored value otherwise. Example:
    	// after setCarNo(""), getCarNo() returns "待分配" while the field stays empty. getCarNo()
    	// therefore never returns null or empty, so a check for whether a car is assigned cannot
    	// rely on null or isEmpty applied to its result.
    	return TextUtils.isEmpty(carNo) ? "待分配" : carNo;
    }
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
    public String getDriverMobile() {
    	return TextUtils.isEmpty(driverMobile) ? "待分配" : driverMobile;
    }
    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }
    
    /**
     * Same rule as the car number: null or empty reads as the placeholder, and the field itself is
     * left unchanged.
     */
    public String getDriverName() {
		return TextUtils.isEmpty(driverName) ? "待分配" : driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getCustomerMobile() {
        return customerMobile;
    }
    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }
    public String getCustomerName() {
        return customerName;
    }
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public String getSubscribePlace() {
        return subscribePlace;
    }
    public void setSubscribePlace(String subscribePlace) {
        this.subscribePlace = subscribePlace;
    }
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    @Override
    public String toString() {
        // Reads the fields directly, not through the getters, so unassigned car and driver values
        // print as null or empty instead of the placeholder.
        return "OrderCarDetailBean [followStaffCount=" + followStaffCount
                + ", estateAppointCarID=" + estateAppointCarID
                + ", subscribeTime=" + subscribeTime + ", estateName="
                + estateName + ", carNo=" + carNo + ", driverMobile="
                + driverMobile + ", driverName=" + driverName
                + ", customerMobile=" + customerMobile + ", customerName="
                + customerName + ", subscribePlace=" + subscribePlace
                + ", orderId=" + orderId + "]";
    }

}
