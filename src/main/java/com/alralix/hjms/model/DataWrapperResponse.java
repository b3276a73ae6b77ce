/*
 * Wraps a CustomerImportResponse on BaseResponse, creating an empty one on first read when the
 * public data field is null.
 */
package com.alralix.hjms.model;

public class DataWrapperResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public CustomerImportResponse data;

	public CustomerImportResponse getData() {
		if(data==null){
			data=new CustomerImportResponse();
		}
		return data;
	}

	public void setData(CustomerImportResponse data) {
		this.data = data;
	} 
}
