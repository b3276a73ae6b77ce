package com.alralix.hjms.model;

public class CustomerResponse extends BaseResponse {
	private static final long serialVersionUID = -4733555910334847935L;
	private CustomerInfo2 data;

	public CustomerInfo2 getData() {
		if (data == null) {
			data = new CustomerInfo2();
		}
		return data;
	}

	public void setData(CustomerInfo2 data) {
		this.data = data;
	}

}
