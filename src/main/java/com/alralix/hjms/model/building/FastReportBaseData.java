/*
 * A response wrapper that adds one FastReportData payload to BaseResponse.
 */
package com.alralix.hjms.model.building;

import com.alralix.hjms.model.BaseResponse;

public class FastReportBaseData extends BaseResponse {


    private static final long serialVersionUID = 1L;
    /**
     * 楼盘信息
     */
    private FastReportData data;

	/**
	 * Never returns null: it creates and stores an empty FastReportData on the first read when
	 * none was set.
	 */
	public FastReportData getData() {
		if(data==null){
			data=new FastReportData();
		}
		return data;
	}

	public void setData(FastReportData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "FastReportBaseData [data=" + data + "]";
	}
}
