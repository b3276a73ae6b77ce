/*
 * Wraps an AssistantRankingData on BaseResponse; getData creates and stores an empty one instead
 * of returning null.
 */
package com.alralix.hjms.model;

public class ReportStatementCallback extends BaseResponse {
	private static final long serialVersionUID = 7034619376407705167L;

	private AssistantRankingData data;

	public AssistantRankingData getData() {
		if(data==null){
			data=new AssistantRankingData();
		}
		return data;
	}

	public void setData(AssistantRankingData data) {
		this.data = data;
	}
	 
}
