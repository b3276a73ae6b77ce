/*
 * Holds commission totals as doubles plus a list of monthly entries, whose getter returns an empty
 * list instead of null.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommissionData implements Serializable {
	private static final long serialVersionUID = 4067278271988233361L;
    private double allCommission; //累计总佣金
    private double currentMonthCommission;
    /**
     * Null until it is set or first read through getAllCommissionList.
     */
    private List<MonthlyCommission> allCommissionList;
	public double getAllCommission() {
		return allCommission;
	}
	public void setAllCommission(double allCommission) {
		this.allCommission = allCommission;
	}
	public double getCurrentMonthCommission() {
		return currentMonthCommission;
	}
	public void setCurrentMonthCommission(double currentMonthCommission) {
		this.currentMonthCommission = currentMonthCommission;
	}
	public List<MonthlyCommission> getAllCommissionList() {
		// The created list is stored, so a second call returns the same instance and items added
		// to it persist.
		if(allCommissionList==null){
			allCommissionList=new ArrayList<MonthlyCommission>();
		}
		return allCommissionList;
	}
	public void setAllCommissionList(List<MonthlyCommission> allCommissionList) {
		this.allCommissionList = allCommissionList;
	} 
   
   
}
