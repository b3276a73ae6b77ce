/*
 * Response carrying a CountData payload; getData supplies and keeps a new CountData when the field
 * is null.
 */
package com.alralix.hjms.model;

public class CountResponse extends BaseResponse {
	
	private static final long serialVersionUID = -1115770289764610007L;
	
	private CountData data;

	public CountData getData() {
		if (data == null) {
			data = new CountData();
		}
		return data;
	}

	public void setData(CountData data) {
		this.data = data;
	}
	
}
