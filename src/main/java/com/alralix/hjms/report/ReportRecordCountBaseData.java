/*
 * Response wrapper for per-status report counts. getData never returns null: it creates and keeps
 * an empty ReportRecordCountData on first access, and that object's list getter is lazy in the
 * same way.
 */
package com.alralix.hjms.report;

import com.alralix.hjms.model.BaseResponse;

/**
 * 报备历史状态数量基本类
 *
 */

public class ReportRecordCountBaseData extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/** 报备历史内容 */
	private ReportRecordCountData data;

	public ReportRecordCountData getData() {
		if (this.data == null) {
			this.data = new ReportRecordCountData();
		}
		return data;
	}

	public void setData(ReportRecordCountData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ReportRecordCountBaseData [data=" + data + "]";
	}

}
