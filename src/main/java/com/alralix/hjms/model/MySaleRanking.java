/*
 * The caller's own sale ranking entry: identifiers for the record, agency and organization, plus
 * the agency's name, mobile and shop, a count, an avatar path and a creation time, all stored as
 * strings with plain accessors.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class MySaleRanking implements Serializable {
	
	private static final long serialVersionUID = -2924981394501974949L;
	
	private String id;
	private String agencyId;
	private String agencyName;
	private String agencyMobile;
	private String shopName;
	private String agencyOrganizationId;
	/**
	 * The count is a string, so sorting or summing it needs a conversion first; numeric text is
	 * stored as given.
	 */
	private String countNum;
	private String headPic;
	/**
	 * Creation time is kept as text with no parsing or format check.
	 */
	private String createTime;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getAgencyId() {
		return agencyId;
	}
	
	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
	
	public String getAgencyName() {
		return agencyName;
	}
	
	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}
	
	public String getAgencyMobile() {
		return agencyMobile;
	}

	public void setAgencyMobile(String agencyMobile) {
		this.agencyMobile = agencyMobile;
	}

	public String getShopName() {
		return shopName;
	}
	
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
	public String getAgencyOrganizationId() {
		return agencyOrganizationId;
	}
	
	public void setAgencyOrganizationId(String agencyOrganizationId) {
		this.agencyOrganizationId = agencyOrganizationId;
	}
	
	public String getCountNum() {
		return countNum;
	}
	
	public void setCountNum(String countNum) {
		this.countNum = countNum;
	}
	
	public String getHeadPic() {
		return headPic;
	}
	
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
}
