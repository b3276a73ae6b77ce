/*
 * Response for a customer import, carrying how many customers were imported and the list of
 * entries that failed, with a toString that shows both.
 */
package com.alralix.hjms.model;

import com.alralix.hjms.bean.house.FilingCustomerFail;

import java.util.List;

public class CustomerImportResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so it reads as 0 when the response has no count.
	 */
	private int successCount;				//导入的客户数量
	private List<FilingCustomerFail> failCustomerList; // 失败客户列表
	public int getSuccessCount() {
		return successCount;
	}
	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}
	/**
	 * Unlike the other response classes, this returns null rather than an empty list when nothing
	 * was set.
	 */
	public List<FilingCustomerFail> getFailCustomerList() {
		return failCustomerList;
	}
	public void setFailCustomerList(List<FilingCustomerFail> failCustomerList) {
		this.failCustomerList = failCustomerList;
	}
	@Override
	public String toString() {
		return "Customer [successCount=" + successCount + ", failCustomerList="
				+ failCustomerList + "]";
	}
	
	
	
}
