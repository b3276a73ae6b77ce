/*
 * One row of the assistant ranking, holding rank, user, shop, date range, avatar path and an order
 * value kept as a boxed Double.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

/**
 * 助理排行榜 item
 */
public class AssistantRankingItem implements Serializable {
	
    private static final long serialVersionUID = -6948408295334821048L;

    private Double assistantManualVal; // 单量

	private String startDate; // 排名开始统计时间
	
	private int rownum;
	private String shopName;
	/**
	 * Primitive ints such as rownum and userId read 0 when never set, unlike the String fields,
	 * which stay null.
	 */
	private int userId;
	private String userName;
	private String endDate;
	private String headPic; // 头像路径
	
	public Double getAssistantManualVal() {
		// Null is turned into 0.0 and written back, so the getter never returns null and later
		// reads see the same value; setting null again brings back this fallback on the next read.
		if (assistantManualVal == null) {
			assistantManualVal = 0.0;
        }
		return assistantManualVal;
	}
	
	public void setAssistantManualVal(Double assistantManualVal) {
		this.assistantManualVal = assistantManualVal;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public int getRownum() {
		return rownum;
	}

	public void setRownum(int rownum) {
		this.rownum = rownum;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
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

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
}
