/*
 * Holds the list of CustomerCountEntry items for a report-count response and is serialized
 * together with it.
 */
package com.alralix.hjms.report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报备历史状态数量
 *
 */

public class ReportRecordCountData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 客户报备数据列表 */
	private List<CustomerCountEntry> customerCountList;

	/**
	 * Replaces a missing list with an empty one that is kept, so callers may append and later
	 * reads see the same list.
	 */
	public List<CustomerCountEntry> getCustomerCountList() {
		if (this.customerCountList == null) {
			this.customerCountList = new ArrayList<CustomerCountEntry>();
		}
		return customerCountList;
	}

	public void setCustomerCountList(List<CustomerCountEntry> customerCountList) {
		this.customerCountList = customerCountList;
	}

	@Override
	public String toString() {
		return "ReportRecordCountData [customerCountList=" + customerCountList + "]";
	}

}
