/*
 * One row of the guide ranking: rank, user, shop, the guided count as an int, avatar path and the
 * start and end dates as plain strings.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class GuideRankingItem implements Serializable {
	
	private static final long serialVersionUID = 4557375215337439053L;
	
	private int rownum;
	private int userId;
	private String userName;
	private String shopName;
	/**
	 * Unlike the assistant ranking's boxed value, this count is a primitive, so an absent value
	 * reads as 0 rather than null.
	 */
	private int guideNum;
	private String headPic;
	/**
	 * Dates are kept as strings with no parsing, so their format is whatever the setter was given.
	 */
	private String startDate;
	private String endDate;
	
	public int getRownum() {
		return rownum;
	}
	
	public void setRownum(int rownum) {
		this.rownum = rownum;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getShopName() {
		return shopName;
	}
	
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
	public int getGuideNum() {
		return guideNum;
	}
	
	public void setGuideNum(int guideNum) {
		this.guideNum = guideNum;
	}
	
	public String getHeadPic() {
		return headPic;
	}
	
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
	
	public String getStartDate() {
		return startDate;
	}
	
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public String getEndDate() {
		return endDate;
	}
	
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
}
