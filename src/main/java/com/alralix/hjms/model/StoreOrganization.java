/*
 * Holds one store organisation's id, name, area, type, codes, parent links and description. The
 * constructor binds a PreferenceHelper on the "userInfoData" store from the app instance. Every
 * setter hands its value to that helper under a "StoreOrgnization" key before updating the field,
 * while the getters read only the in-memory fields.
 */
package com.alralix.hjms.model;

import android.content.Context;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.util.PreferenceHelper;

import java.io.Serializable;

public class StoreOrganization implements Serializable {
	private static final long serialVersionUID = 2493673886476468741L;
	private int id;
	private String name;
	private int areaId;
	private String areaName;
	private String type;
	private String uniquecode;
   private	int parentId;
	/**
	 * String form of the parent chain, kept apart from the int parentId; the class does not keep
	 * the two consistent.
	 */
	private String parentIds;
	private String description;
	/**
	 * Must be set before any setter runs. The constructor sets it, and initShare can rebind it to
	 * another Context.
	 */
	PreferenceHelper prefs;
	public StoreOrganization() {
		initShare(HjmsApp.getInstance());
	}

	public void initShare(Context context) {
		prefs = new PreferenceHelper(context, "userInfoData");
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		// Because prefs is written first, the field keeps its old value if the helper call throws.
		prefs.putInt("StoreOrgnizationId",  id);
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		prefs.putString("StoreOrgnizationName",  name);
		this.name = name;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		prefs.putInt("StoreOrgnizationAreaId",  areaId);
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		prefs.putString("StoreOrgnizationAreaName",  areaName);
		this.areaName = areaName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		prefs.putString("StoreOrgnizationType",  type);
		this.type = type;
	}

	public String getUniquecode() {
		return uniquecode;
	}

	public void setUniquecode(String uniquecode) {
		prefs.putString("StoreOrgnizationUniquecode",  uniquecode);
		this.uniquecode = uniquecode;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		prefs.putInt("StoreOrgnizationParentId",  parentId);
		this.parentId = parentId;
	}

	public String getParentIds() {
		return parentIds;
	}

	public void setParentIds(String parentIds) {
		prefs.putString("StoreOrgnizationParentIds",  parentIds);
		this.parentIds = parentIds;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		prefs.putString("StoreOrgnizationDescription",  description);
		this.description = description;
	}

	@Override
	public String toString() {
		// Fields are joined as they are, so unset strings print as null and unset ints as 0.
		return "StoreOrgnization [id=" + id + ", name=" + name + ", areaId="
				+ areaId + ", areaName=" + areaName + ", type=" + type
				+ ", uniquecode=" + uniquecode + ", parentId=" + parentId
				+ ", parentIds=" + parentIds + ", description=" + description
				+ "]";
	}
 
    
}
