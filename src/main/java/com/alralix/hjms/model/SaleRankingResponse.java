/*
 * Response wrapping SaleRankingData, with getData supplying and storing an empty instance when the
 * field is null.
 */
package com.alralix.hjms.model;

public class SaleRankingResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private SaleRankingData data;

	public SaleRankingData getData() {
		if (data == null) {
			data = new SaleRankingData();
		}
		return data;
	}

	public void setData(SaleRankingData data) {
		this.data = data;
	}

}
