/*
 * Response wrapper carrying a list of RecommendItem entries as its data.
 */
package com.alralix.hjms.bean.sysmsg;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;

public class RecdAgencyData extends BaseResponse {

    private static final long serialVersionUID = -8440822427880692170L;

    private ArrayList<RecommendItem> data;

    /**
     * Creates and keeps an empty ArrayList when none was set, so callers can iterate or add
     * without a null check.
     */
    public ArrayList<RecommendItem> getData() {
        if (data == null) {
            data = new ArrayList<RecommendItem>();
        }

        return data;
    }

    public void setData(ArrayList<RecommendItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RecdAgencyBean [data=" + data + "]";
    }

}
