/*
 * Holds one reported customer's ids, name, status, count, confirming user and phone list.
 * getPhoneList is the only accessor with logic: it creates the list if missing and, when the list
 * is empty, adds a placeholder PhoneInfo so callers can always read element 0. All other fields
 * are plain values passed through unchanged.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportedCustomer implements Serializable {
	private static final long serialVersionUID = -5267189793985920768L;
	private String customerId;
	private int buildingCustomerId;
	private String name;
	private String status;
	private int count;
	private List<PhoneInfo> phoneList;
	private String confirmUserName;
	private String confirmUserMobile;
	private String expect;
	private String can_revokeRecommendation;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public int getBuildingCustomerId() {
		return buildingCustomerId;
	}

	public void setBuildingCustomerId(int buildingCustomerId) {
		this.buildingCustomerId = buildingCustomerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Always returns at least one element. A null or empty list gets one PhoneInfo whose hiding
	 * and total phone are both empty strings. For example, after setPhoneList(new ArrayList())
	 * this returns a list of size 1.
	 */
	public List<PhoneInfo> getPhoneList() {
		if (phoneList == null) {
			phoneList = new ArrayList<PhoneInfo>();
		}
		// The placeholder is added to the stored list itself, so it stays there; a later call
		// finds size 1 and adds nothing more.
		if (phoneList.size() == 0) {
			PhoneInfo phoneInfo = new PhoneInfo();
			phoneInfo.setHidingPhone("");
			phoneInfo.setTotalPhone("");
			phoneList.add(phoneInfo);
		}
		return phoneList;
	}

	public void setPhoneList(List<PhoneInfo> phoneList) {
		this.phoneList = phoneList;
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

	public String getExpect() {
		return expect;
	}

	public void setExpect(String expect) {
		this.expect = expect;
	}

	public String getCan_revokeRecommendation() {
		return can_revokeRecommendation;
	}

	public void setCan_revokeRecommendation(String can_revokeRecommendation) {
		this.can_revokeRecommendation = can_revokeRecommendation;
	}

	@Override
	public String toString() {
		// Reads the phoneList field directly rather than through getPhoneList, so it can print
		// null or an empty list with no placeholder.
		return "ReportedCustomer [customerId=" + customerId
				+ ", buildingCustomerId=" + buildingCustomerId + ", name="
				+ name + ", status=" + status + ", count=" + count
				+ ", phoneList=" + phoneList + ", confirmUserName="
				+ confirmUserName + ", confirmUserMobile=" + confirmUserMobile
				+ ", expect=" + expect + ", can_revokeRecommendation="
				+ can_revokeRecommendation + "]";
	}

}
