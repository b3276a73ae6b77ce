/*
 * Response wrapper whose data getter never returns null: it builds and keeps an empty
 * ReportDetailData when no detail was set, so chained calls such as getData().getBuildingList()
 * are null-safe.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.BaseResponse;

/**
 * 
 * 类说明 报备详情
 * 
 */

public class ReportDetailBaseData extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private ReportDetailData data;

	public ReportDetailData getData() {
		if (this.data == null) {
			this.data = new ReportDetailData();
		}
		return data;
	}

	public void setData(ReportDetailData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ReportDetailBaseData [data=" + data + "]";
	}

}
