/*
 * Holds the report history's list of ReportRecordBean entries.
 */
package com.alralix.hjms.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类说明
 * 报备历史数据
 */

public class ReportRecordData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 客户报备数据列表 */
	private List<ReportRecordBean> customerList;

	/**
	 * Never returns null; the empty list made here is kept, so additions through the returned list
	 * persist in this object.
	 */
	public List<ReportRecordBean> getCustomerList() {
		if (this.customerList == null) {
			this.customerList = new ArrayList<ReportRecordBean>();
		}
		return customerList;
	}

	public void setCustomerList(List<ReportRecordBean> customerList) {
		this.customerList = customerList;
	}

	@Override
	public String toString() {
		return "ReportRecordData [customerList=" + customerList + "]";
	}

}
