package com.alralix.hjms.model;

import java.io.Serializable;

public class CustomerRejection  implements Serializable{

	private static final long serialVersionUID = 1797896106210103194L;
	/**
	 * customerId is an int here, so String ids from CustomerDetailInfo must be parsed.
	 */
	private int customerId;
	private String reason;
	
	public int getCustomerId() {
		return customerId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
}
