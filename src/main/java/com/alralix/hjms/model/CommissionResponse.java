/*
 * Wraps a CommissionData on BaseResponse; getData creates and stores an empty one when none is
 * set.
 */
package com.alralix.hjms.model;

public class CommissionResponse extends BaseResponse {
	private static final long serialVersionUID = 925508438449800358L;
	 /**
	  * Public, so direct field reads bypass the getter and can see null.
	  */
	 public CommissionData data;

	public CommissionData getData() {
		if(data==null){
			data=new CommissionData();
		}
		return data;
	}

	public void setData(CommissionData data) {
		this.data = data;
	}
 
}
