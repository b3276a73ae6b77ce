/*
 * Response wrapping a GuideRankingData payload, with getData creating and storing an empty one
 * when the field is null.
 */
package com.alralix.hjms.model;

public class GuideRankingResponse extends BaseResponse {
	
	private static final long serialVersionUID = -3835792616048457266L;
	
	private GuideRankingData data;

	public GuideRankingData getData() {
		if (data == null) {
			data = new GuideRankingData();
		}
		return data;
	}

	public void setData(GuideRankingData data) {
		this.data = data;
	}
	
}
