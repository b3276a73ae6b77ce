/*
 * Holds one customer's identity fields and the building they were reported to, as a BaseResponse
 * subtype. getBuilding creates and keeps an empty BuildingInfo when none is set, so chained calls
 * such as getBuilding().getMessageList() do not hit null.
 */
package com.alralix.hjms.model;

public class CustomerReportInfo extends BaseResponse {
	private static final long serialVersionUID = -7139568636779548478L;
	private String customerId;
	private String name;
	private String sex;
	private String phone;
	private BuildingInfo building;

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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public BuildingInfo getBuilding() {
		if(building==null){
			building=new BuildingInfo();
		}
		return building;
	}

	public void setBuilding(BuildingInfo building) {
		this.building = building;
	}

}
