/*
 * Pairs a month label, kept as a string, with a commission amount as a double that reads 0.0 until
 * set.
 */
package com.alralix.hjms.model;

import java.io.Serializable;

public class MonthlyCommission implements Serializable {
	
	private static final long serialVersionUID = 6161088469247894776L;
	
	private String month;
	private double commission;
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public double getCommission() {
		return commission;
	}
	public void setCommission(double commission) {
		this.commission = commission;
	}

}
