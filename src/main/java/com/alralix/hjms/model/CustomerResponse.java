/*
 * Wraps a CustomerReportInfo on BaseResponse; getData creates and stores an empty one rather than
 * returning null.
 */
package com.alralix.hjms.model;

public class CustomerResponse extends BaseResponse {
	private static final long serialVersionUID = -4733555910334847935L;
	private CustomerReportInfo data;

	public CustomerReportInfo getData() {
		if (data == null) {
			data = new CustomerReportInfo();
		}
		return data;
	}

	public void setData(CustomerReportInfo data) {
		this.data = data;
	}

}
