/*
 * Holds one row of a ranking as plain fields. Position, user id and sign count are ints; names,
 * picture and dates are strings. It has no logic beyond accessors.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class RankingItem implements Serializable {
	private static final long serialVersionUID = 4557375215337439053L;
	 /**
	  * Int fields default to 0, so an entry that was never filled in reads as rownum 0 with
	  * signNum 0.
	  */
	 private int rownum;
	 private int userId;
	 private String userName;
	 private String shopName;
	 private int signNum;
	 private String headPic;
	 /**
	  * Start and end dates are raw strings; nothing here parses them or checks their order.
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
	public int getSignNum() {
		return signNum;
	}
	public void setSignNum(int signNum) {
		this.signNum = signNum;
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
