/*
 * Response wrapping SaleRankingStats; getData creates and keeps an empty instance when the field
 * is null.
 */
package com.alralix.hjms.model;

public class SaleRankingStatsResponse extends BaseResponse {

	private static final long serialVersionUID = 2007886195612224306L;

	private SaleRankingStats data;

	public SaleRankingStats getData() {
		if (data == null) {
			data = new SaleRankingStats();
		}
		return data;
	}

	public void setData(SaleRankingStats data) {
		this.data = data;
	}

}
