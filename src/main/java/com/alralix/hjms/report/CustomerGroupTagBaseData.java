/*
 * Carries a list of customer group tag entries alongside the fields BaseResponse supplies, as the
 * payload holder for a group-tag response.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户群标签总类
 */
public class CustomerGroupTagBaseData extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private List<CustomerGroupTagBean> data;

	/**
	 * Never returns null: a missing list is replaced by an empty one that is kept, so callers may
	 * add to it.
	 */
	public List<CustomerGroupTagBean> getData() {
		if (this.data == null) {
			this.data = new ArrayList<CustomerGroupTagBean>();
		}
		return data;
	}

	public void setData(List<CustomerGroupTagBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CustomerGroupTagBaseData [data=" + data + "]";
	}

}
