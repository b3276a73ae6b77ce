/*
 * Holds a customer's report detail: name, id, sex, phone entries, a reminder flag and per-building
 * details. The list getters lazily create empty lists. The phone getter also inserts a placeholder
 * entry, so the phone list it returns always has at least one entry.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.CustomerDetailsData;
import com.alralix.hjms.model.PhoneBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 客户报备详情对象bean */

public class ReportDetailData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 客户姓名 */
	private String customerName;

	/** 客户id */
	private String customerId;

	/** 性别 */
	private String sex;

	/** 电话 */
	private List<PhoneBean> phoneList;

	/** 是否提醒 */
	private Boolean hasRemind;

	/** 楼盘详情 */
	private List<CustomerDetailsData> buildingList;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Reading changes state: a missing or empty list gets one PhoneBean with both phone strings
	 * set to empty text. A list of size 0 becomes size 1 and stays that way.
	 */
	public List<PhoneBean> getPhoneList() {
		if (this.phoneList == null) {
			this.phoneList = new ArrayList<PhoneBean>();
		}
		// The placeholder lets callers read the first phone entry without checking for an empty
		// list.
		if (this.phoneList.size() == 0) {
			PhoneBean phoneBean = new PhoneBean();
			phoneBean.setHidingPhone("");
			phoneBean.setTotalPhone("");
			this.phoneList.add(phoneBean);
		}
		return phoneList;
	}

	public void setPhoneList(List<PhoneBean> phoneList) {
		this.phoneList = phoneList;
	}

	public Boolean getHasRemind() {
		return hasRemind;
	}

	public void setHasRemind(Boolean hasRemind) {
		this.hasRemind = hasRemind;
	}

	/**
	 * Lazily creates and keeps an empty list, so additions through the returned list persist.
	 */
	public List<CustomerDetailsData> getBuildingList() {
		if (this.buildingList == null) {
			this.buildingList = new ArrayList<CustomerDetailsData>();
		}
		return buildingList;
	}

	public void setBuildingList(List<CustomerDetailsData> buildingList) {
		this.buildingList = buildingList;
	}

	@Override
	public String toString() {
		return "ReportDetailData [customerName=" + customerName + ", customerId=" + customerId + ", sex=" + sex + ", phoneList=" + phoneList
		        + ", hasRemind=" + hasRemind + ", buildingList=" + buildingList + "]";
	}

}
