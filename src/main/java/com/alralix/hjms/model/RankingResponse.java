/*
 * Wraps a RankingData on BaseResponse; getData creates and stores an empty one when none is set.
 */
package com.alralix.hjms.model;

public class RankingResponse extends BaseResponse {
	private static final long serialVersionUID = -3835792616048457266L;
	private RankingData data;

	public RankingData getData() {
		if(data==null){
			data=new RankingData();
		}
		return data;
	}

	public void setData(RankingData data) {
		this.data = data;
	}
	 
}
