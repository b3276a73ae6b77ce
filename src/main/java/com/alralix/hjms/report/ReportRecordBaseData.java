/*
 * Response wrapper for report history. Its getter creates and keeps an empty ReportRecordData when
 * none was set, so getData().getCustomerList() never meets a null.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.BaseResponse;

/**
 * 
 * 报备历史基本类
 *
 */
public class ReportRecordBaseData extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/** 报备历史内容 */
	private ReportRecordData data;

	public ReportRecordData getData() {
		if (data == null) {
			data = new ReportRecordData();
		}
		return data;
	}

	public void setData(ReportRecordData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ReportRecordBaseData [data=" + data + "]";
	}

}
