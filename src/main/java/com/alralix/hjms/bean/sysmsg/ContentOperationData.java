/*
 * Response wrapper whose data is a RecommendData. getData creates and keeps an empty RecommendData
 * on first read when none was set, so it never returns null.
 */
package com.alralix.hjms.bean.sysmsg;

import com.alralix.hjms.model.BaseResponse;

public class ContentOperationData extends BaseResponse {

    private static final long serialVersionUID = -4585388109733513862L;

    private RecommendData data;

    public RecommendData getData() {
        if (data == null) {
            data = new RecommendData();
        }
        return data;
    }

    public void setData(RecommendData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ContentOperationDate [data=" + data + "]";
    }

}
