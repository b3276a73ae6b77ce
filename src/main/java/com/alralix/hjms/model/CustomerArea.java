/*
 * Serializable pair of an area id and an area name, with a toString that prints both.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * @describe 客户区域---bean对象
 */
public class CustomerArea implements Serializable {
	
	private static final long serialVersionUID = -272394955961360951L;
	/**
	 * The id is a string, so it is compared and passed on as text, not as a number.
	 */
	private String areaId;     //区域ID 
	private String areaName;   //区域名称
	
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	@Override
	public String toString() {
		// The printed label is "CustomerAreas", not the class name.
		return "CustomerAreas [areaId=" + areaId + ", areaName=" + areaName
				+ "]";
	}
	
}
