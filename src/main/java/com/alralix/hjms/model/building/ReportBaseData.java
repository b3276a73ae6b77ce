/*
 * A response wrapper that adds the ReportData result of a report request to BaseResponse.
 */
package com.alralix.hjms.model.building;

import com.alralix.hjms.model.BaseResponse;

public class ReportBaseData extends BaseResponse {


    private static final long serialVersionUID = 1L;
    /**
     * 报备结果
     */
    private ReportData data;

    /**
     * Creates and stores a default ReportData when none was set, so its counts read as 0 instead
     * of failing on null.
     */
    public ReportData getData() {
        if(data==null){
            data=new ReportData();
        }
        return data;
    }

    public void setData(ReportData data) {
        this.data = data;
    }

	@Override
	public String toString() {
		return "ReportBaseData [data=" + data + "]";
	}

}
