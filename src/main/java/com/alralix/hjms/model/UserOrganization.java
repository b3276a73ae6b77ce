/*
 * Organization record for the user that hands its scalar setters' values to the userInfoData
 * PreferenceHelper under keys prefixed with UserOrganization, the same store UserDetail and
 * UserInfo write to. The helper is created in the constructor from HjmsApp.getInstance().
 * Coordinates are kept as Strings, and their setters turn null into "0" both in the store and in
 * the field, so getAreaLongitude and getAreaLatitude return null only before their setter has run.
 * The nested additional holder is created lazily by its getter and never written through the
 * helper.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

// 用户数据结构
public class UserOrganization implements Serializable {
	private static final long serialVersionUID = 3920974419545529480L;
	private int id;
	private String name;
	private int areaId;
	private String areaName;
	private String areaLongitude;
	private String areaLatitude;
	private String type;
	private String uniquecode;
	private String parentId;
	private String parentIds;
	private String description;
	private int mobileVisable;
	private OrganizationHolder additional;
	private String limitEmployeeNo;

	/**
	 * Every instance opens a helper here, including those that UserDetail.getOrg creates.
	 */
	public UserOrganization() {
		initShare(HjmsApp.getInstance());
	}

	PreferenceHelper prefs;

	public void initShare(Context context) {
		prefs = new PreferenceHelper(context, "userInfoData");
	}

	public int getMobileVisable() {
		return mobileVisable;
	}

	public void setMobileVisable(int mobileVisable) {
		prefs.putInt("UserOrganizationMobileVisable", mobileVisable);
		this.mobileVisable = mobileVisable;
	}

	/**
	 * Hands back a new OrganizationHolder on the first null read and keeps it; setAdditional only
	 * assigns.
	 */
	public OrganizationHolder getAdditional() {
		if (this.additional == null) {
			additional = new OrganizationHolder();
		}
		return additional;
	}

	public void setAdditional(OrganizationHolder additional) {
		this.additional = additional;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		prefs.putString("UserOrganizationAreaName", areaName);
		this.areaName = areaName;
	}

	public String getUniquecode() {
		return uniquecode;
	}

	public void setUniquecode(String uniquecode) {
		prefs.putString("UserOrganizationUniquecode", uniquecode);
		this.uniquecode = uniquecode;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		prefs.putInt("UserOrganizationId", id);
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		prefs.putString("UserOrganizationName", name);
		this.name = name;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		// The key is spelled with a lowercase areaId, unlike the capitalized suffixes of the other
		// keys; readers must match it exactly.
		prefs.putInt("UserOrganizationareaId", areaId);
		this.areaId = areaId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		prefs.putString("UserOrganizationType", type);
		this.type = type;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		prefs.putString("UserOrganizationParentId", parentId);
		this.parentId = parentId;
	}

	public String getParentIds() {
		return parentIds;
	}

	public void setParentIds(String parentIds) {
		prefs.putString("UserOrganizationParentIds", parentIds);
		this.parentIds = parentIds;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		prefs.putString("UserOrganizationDescription", description);
		this.description = description;
	}

	public String getLimitEmployeeNo() {
		return limitEmployeeNo;
	}

	public void setLimitEmployeeNo(String limitEmployeeNo) {
		prefs.putString("UserOrganizationLimitEmployeeNo", limitEmployeeNo);
		this.limitEmployeeNo = limitEmployeeNo;
	}

	public String getAreaLongitude() {
		return areaLongitude;
	}

	/**
	 * Null is normalised: the parameter itself is overwritten with "0" so the field and the stored
	 * value agree; for example, setAreaLongitude(null) stores "0" under
	 * UserOrganizationAreaLongitud, and getAreaLongitude() then returns "0".
	 */
	public void setAreaLongitude(String areaLongitude) {
		if (areaLongitude == null) {
			areaLongitude = "0";
			prefs.putString("UserOrganizationAreaLongitud", "0");
		} else {
			prefs.putString("UserOrganizationAreaLongitud", areaLongitude);
		}
		this.areaLongitude = areaLongitude;
	}

	public String getAreaLatitude() {
		return areaLatitude;
	}

	/**
	 * Same null-to-"0" rule as setAreaLongitude, under UserOrganizationAreaLatitude; an empty
	 * string passes through unchanged.
	 */
	public void setAreaLatitude(String areaLatitude) {
		if (areaLatitude == null) {
			areaLatitude = "0";
			prefs.putString("UserOrganizationAreaLatitude", "0");
		} else {
			prefs.putString("UserOrganizationAreaLatitude", areaLatitude);
		}
		this.areaLatitude = areaLatitude;
	}

	@Override
	public String toString() {
		// Prints the helper and the nested holder through their own toString.
		return "UserOrganization [userInfoData=" + prefs + ", id=" + id
				+ ", name=" + name + ", areaId=" + areaId + ", areaName="
				+ areaName + ", areaLongitude=" + areaLongitude
				+ ", areaLatitude=" + areaLatitude + ", type=" + type
				+ ", uniquecode=" + uniquecode + ", parentId=" + parentId
				+ ", parentIds=" + parentIds + ", description=" + description
				+ ", mobileVisable=" + mobileVisable + ", additional="
				+ additional + ", limitEmployeeNo=" + limitEmployeeNo + "]";
	}

}
