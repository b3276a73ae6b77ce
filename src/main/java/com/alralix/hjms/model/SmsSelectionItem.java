/*
 * Describes one selectable customer row: display strings, a selection flag and three lists of
 * IntIdName values for areas, layouts and types. List getters create and store an empty ArrayList
 * when the field is null. A row built with the no-argument constructor or with null lists
 * therefore still yields usable lists.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmsSelectionItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tvSmsItemName; //姓名
	/**
	 * Kept as a string even though it names a count; nothing here parses it.
	 */
	private String tvSmsCountHouses;
	private String tvSmsItemNumber; //客户编号
	private String tvSmsItemType; //客户类型
	private String tvSmsItemPhone; //客户真实电话
	
	/**
	 * Boxed Boolean, so it stays null until set, and unboxing it then throws NullPointerException.
	 */
	private Boolean cbSmsSelect;

	/**
	 * Null until it is set or first read through its getter.
	 */
	private List<IntIdName> areas; // 该客户下房源的区域
	private List<IntIdName> layouts;
	private List<IntIdName> types;
	public List<IntIdName> getAreas() {
		if(areas==null){
			areas=new ArrayList<IntIdName>();
		}
		return areas;
	}
	public void setAreas(List<IntIdName> areas) {
		this.areas = areas;
	}

	public List<IntIdName> getLayouts() {
		if(layouts==null){
			layouts=new ArrayList<IntIdName>();
		}
		return layouts;
	}
	public void setLayouts(List<IntIdName> layouts) {
		this.layouts = layouts;
	}
	public List<IntIdName> getTypes() {
		if(types==null){
			types=new ArrayList<IntIdName>();
		}
		return types;
	}
	public void setTypes(List<IntIdName> types) {
		this.types = types;
	}
	public String getTvSmsItemPhone() {
		return tvSmsItemPhone;
	}
	public void setTvSmsItemPhone(String tvSmsItemPhone) {
		this.tvSmsItemPhone = tvSmsItemPhone;
	}
	public SmsSelectionItem(){
		
	}
	/**
	 * Stores each argument as given, keeping the same list references, so later changes the caller
	 * makes to those lists show up here. Null list arguments are replaced with empty lists on
	 * first read by the getters.
	 */
	public SmsSelectionItem(String tvSmsItemName, String tvSmsCountHouses,
			String tvSmsItemNumber, String tvSmsItemType,
			String tvSmsItemPhone, Boolean cbSmsSelect, List<IntIdName> areas,
			List<IntIdName> layouts, List<IntIdName> types) {
		super();
		this.tvSmsItemName = tvSmsItemName;
		this.tvSmsCountHouses = tvSmsCountHouses;
		this.tvSmsItemNumber = tvSmsItemNumber;
		this.tvSmsItemType = tvSmsItemType;
		this.tvSmsItemPhone = tvSmsItemPhone;
		this.cbSmsSelect = cbSmsSelect;
		this.areas = areas;
		this.layouts = layouts;
		this.types = types;
	}
	public String getTvSmsItemName() {
		return tvSmsItemName;
	}
	public void setTvSmsItemName(String tvSmsItemName) {
		this.tvSmsItemName = tvSmsItemName;
	}
	public String getTvSmsCountHouses() {
		return tvSmsCountHouses;
	}
	public void setTvSmsCountHouses(String tvSmsCountHouses) {
		this.tvSmsCountHouses = tvSmsCountHouses;
	}
	public String getTvSmsItemNumber() {
		return tvSmsItemNumber;
	}
	public void setTvSmsItemNumber(String tvSmsItemNumber) {
		this.tvSmsItemNumber = tvSmsItemNumber;
	}
	public String getTvSmsItemType() {
		return tvSmsItemType;
	}
	public void setTvSmsItemType(String tvSmsItemType) {
		this.tvSmsItemType = tvSmsItemType;
	}
	public Boolean getCbSmsSelect() {
		return cbSmsSelect;
	}
	public void setCbSmsSelect(Boolean cbSmsSelect) {
		this.cbSmsSelect = cbSmsSelect;
	}
	

}
