/*
 * Serializable record for one dictionary entry: an int id and int code, a label, the id of its
 * group, the owning org, creator and updater with their times, a delete flag and dgCode. Every
 * value is a plain field behind a getter and setter, with no checks or side effects. Lists of
 * these entries are held by SysDicGroup2, and toString joins all eleven fields into one line for
 * logging.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

// 系统字典数据结构
public class SysDic implements Serializable {

	private static final long serialVersionUID = 9104295250465182403L;

	private int id;
	/**
	 * Numeric here, while SysDicGroup2 keeps its code as a String.
	 */
	private int code;
	private String label;
	/**
	 * A String, while SysDicGroup2.id is an int, so matching an entry to its group needs a
	 * conversion.
	 */
	private String dicGroupId;
	private String orgId;
	private String creator;
	private String createTime;
	private String updater;
	private String updateTime;
	/**
	 * Kept as free text; the code gives it no fixed set of values.
	 */
	private String delFlag;
	private String dgCode;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDicGroupId() {
		return dicGroupId;
	}

	public void setDicGroupId(String dicGroupId) {
		this.dicGroupId = dicGroupId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getDgCode() {
		return dgCode;
	}

	public void setDgCode(String dgCode) {
		this.dgCode = dgCode;
	}

	@Override
	public String toString() {
		// Prints every field, but the text opens with "Vicinity [" rather than the class name.
		return "Vicinity [id=" + id + ", code=" + code + ", label=" + label
				+ ", dicGroupId=" + dicGroupId + ", orgId=" + orgId
				+ ", creator=" + creator + ", createTime=" + createTime
				+ ", updater=" + updater + ", updateTime=" + updateTime
				+ ", delFlag=" + delFlag + ", dgCode=" + dgCode + "]";
	}

}
