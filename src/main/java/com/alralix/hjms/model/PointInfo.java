/*
 * Serializable holder of two int counters, point and availableNum, each reading as 0 until set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class PointInfo implements Serializable{

	private static final long serialVersionUID = 1295537504926348944L;
	private int point;
	private int availableNum;// 可以提取的账户余额
	
	public int getPoint() {
		return point;
	}
	public void setPoint(int point) {
		this.point = point;
	}
	public int getAvailableNum() {
		return availableNum;
	}
	public void setAvailableNum(int availableNum) {
		this.availableNum = availableNum;
	}
	
	

}
