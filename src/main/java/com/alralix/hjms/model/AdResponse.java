/*
 * Response whose payload is an AdList; getData creates and keeps an empty AdList when none was
 * set.
 */
package com.alralix.hjms.model;

public class AdResponse extends BaseResponse {
	
	private static final long serialVersionUID = 6611601190270315894L;
	
	private AdList data;

	public AdList getData() {
		if (data == null) {
			data = new AdList();
		}
		return data;
	}

	public void setData(AdList data) {
		this.data = data;
	}
	
}
