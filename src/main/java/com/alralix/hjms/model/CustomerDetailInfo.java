/*
 * Serializable customer detail record: id, intent, name, phone list, source code and label, ID
 * card number and sex, all strings except the phone list. Most members are plain accessors.
 * getPhoneList changes its stored state when read: it replaces a null list and fills an empty one
 * with a single blank PhoneInfo, so callers always get at least one entry.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 客户详情bean对象
 */

public class CustomerDetailInfo implements Serializable {

	private static final long serialVersionUID = -9150305629867794692L;
	/**
	 * The id is a string here.
	 */
	private String customerId;            //客户ID
	private String expect;            //意向
	private String customerName;            //客户姓名
	private List<PhoneInfo> phoneList;       //电话号码
	private String custSource;            //1、200	带看客户 2、201	脚印客户 3、202	主动到访 4、203	自主开发 5、221	系统分配
	private String custSourceLabel;    //来源名称
	private String cardId;//客户身份证号
	private String sex;//性别，0女1男

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getExpect() {
		return expect;
	}

	public void setExpect(String expect) {
		this.expect = expect;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * The result always has at least one element, so get(0) never fails. For example, with
	 * phoneList null, the first branch stores a new list and the second adds one PhoneInfo whose
	 * hiding and total phone are both "", giving a list of size 1. The placeholder is added to the
	 * stored list itself, so an empty list passed to setPhoneList gains it too, and toString then
	 * shows it.
	 */
	public List<PhoneInfo> getPhoneList() {
		
		if(phoneList == null){
			phoneList = new ArrayList<>();
		}
		// This check runs after the null replacement, so a null list and an empty list both end
		// with the single placeholder. A list that already has entries is returned unchanged.
		if(phoneList.size() == 0) {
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

	public String getCustSource() {
		return custSource;
	}

	public void setCustSource(String custSource) {
		this.custSource = custSource;
	}

	public String getCustSourceLabel() {
		return custSourceLabel;
	}

	public void setCustSourceLabel(String custSourceLabel) {
		this.custSourceLabel = custSourceLabel;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Override
	public String toString() {
		// Reads phoneList directly, so before getPhoneList has run it may print null or an empty
		// list. The label is "CustomerCustomers".
		return "CustomerCustomers{" +
				"customerId='" + customerId + '\'' +
				", expect='" + expect + '\'' +
				", customerName='" + customerName + '\'' +
				", phoneList=" + phoneList +
				", custSource='" + custSource + '\'' +
				", custSourceLabel='" + custSourceLabel + '\'' +
				", cardId='" + cardId + '\'' +
				", sex='" + sex + '\'' +
				'}';
	}
}
