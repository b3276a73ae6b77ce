/*
 * Describes one entry of a report history: a count, a URL and whether to show it,
 * building-customer, customer and building ids, customer name and phones, status, time, and the
 * handling user's name and mobile. Fields are public as well as exposed through get/set pairs, so
 * reading a field directly bypasses the phone getter's defaults. The phone getter fills a missing
 * or empty list with a single blank PhoneBean; no other accessor changes state when read.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.PhoneBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类说明
 * 报备历史详情
 */

public class ReportRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 各个报备状态的报备数量 */
	public String count;

	/** 是否显示URL */
	public boolean showURL;

	/** 接口返回的URL */
	public String url;

	/** 客户与楼盘ID */
	public String buildingCustomerId;

	/** 各个报备状态的客户id */
	public String customerId;

	/** 客户姓名 */
	public String name;

	/** 客户电话列表 */
	public List<PhoneBean> phoneList;

	/** 楼盘id */
	public String buildingId;

	/** 楼盘名称 */
	public String buildingName;

	/** 报备状态 */
	public String status;

	/** 报备时间 */
	public String datetime;

	/** 处理人 */
	public String confirmUserName;

	/** 处理人电话 */
	public String confirmUserMobile;

	/**
	 * The boolean getter uses the is prefix, the JavaBeans form for primitive booleans.
	 */
	public boolean isShowURL() {
		return showURL;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setShowURL(boolean showURL) {
		this.showURL = showURL;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBuildingCustomerId() {
		return buildingCustomerId;
	}

	public void setBuildingCustomerId(String buildingCustomerId) {
		this.buildingCustomerId = buildingCustomerId;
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

	/**
	 * Reading changes state: a null list becomes a new list, and an empty one receives a PhoneBean
	 * whose HidingPhone and TotalPhone values are empty strings. The result therefore has at least
	 * one entry.
	 */
	public List<PhoneBean> getPhoneList() {
		if (this.phoneList == null) {
			this.phoneList = new ArrayList<PhoneBean>();
		}
		if (this.phoneList.size() == 0) {
			PhoneBean phoneBean = new PhoneBean();
			phoneBean.setHidingPhone("");
			phoneBean.setTotalPhone("");
			this.phoneList.add(phoneBean);
		}
		return phoneList;
	}

	/**
	 * Stores the reference as given; an empty list set here still gets the placeholder on the next
	 * get.
	 */
	public void setPhoneList(List<PhoneBean> phoneList) {
		this.phoneList = phoneList;
	}

	public String getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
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

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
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

	@Override
	public String toString() {
		return "ReportRecordBean [count=" + count + ", showURL=" + showURL + ", url=" + url + ", buildingCustomerId=" + buildingCustomerId + ", customerId=" + customerId
		        + ", name=" + name + ", phoneList=" + phoneList + ", buildingId=" + buildingId + ", buildingName=" + buildingName + ", status=" + status + ", datetime="
		        + datetime + ", confirmUserName=" + confirmUserName + ", confirmUserMobile=" + confirmUserMobile + "]";
	}

}
