/*
 * Serializable pair of a customer group's id and display name, one entry in the list held by
 * CustomerGroupTagBaseData.
 */
package com.alralix.hjms.report;

import java.io.Serializable;

/**
 * 客户群标签
 */
public class CustomerGroupTagBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 客户群ID */
	private String groupId;

	/** 客户群名称 */
	private String groupName;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Both fields are printed as they are, so an unset field shows as the word null.
	 */
	@Override
	public String toString() {
		return "CustomerGroupTagBean [groupId=" + groupId + ", groupName=" + groupName + "]";
	}

}
