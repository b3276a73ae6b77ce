/*
 * Serializable model for a dictionary group: id, name, a String code, org, audit fields and a
 * delete flag, plus the list of SysDic entries that belong to it. getSysDics creates and keeps an
 * empty ArrayList the first time it finds the list null, so callers can add entries without a null
 * check. setSysDics may put null back, and the next getSysDics call then replaces it again.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SysDicGroup2 implements Serializable {

	private static final long serialVersionUID = -5966647221282196913L;
	private int id;
	private String name;
	private String code;
	private String orgId;
	private String creator;
	private String createTime;
	private String updater;
	private String updateTime;
	private String delFlag;
	/**
	 * Null until the first getSysDics or setSysDics call.
	 */
	private List<SysDic> sysDics;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	/**
	 * Returns the same list object on every call until setSysDics swaps it, so additions made
	 * through the returned list change this group.
	 */
	public List<SysDic> getSysDics() {
		if (this.sysDics == null) {
			sysDics = new ArrayList<SysDic>();
		}
		return sysDics;
	}

	public void setSysDics(List<SysDic> sysDics) {
		this.sysDics = sysDics;
	}

	@Override
	public String toString() {
		// Reads the field, not the getter, so no list is created here and an unset list prints as
		// null; the prefix reads VicinityBean.
		return "VicinityBean [id=" + id + ", name=" + name + ", code=" + code
				+ ", orgId=" + orgId + ", creator=" + creator + ", createTime="
				+ createTime + ", updater=" + updater + ", updateTime="
				+ updateTime + ", delFlag=" + delFlag + ", sysDics=" + sysDics
				+ "]";
	}

}
