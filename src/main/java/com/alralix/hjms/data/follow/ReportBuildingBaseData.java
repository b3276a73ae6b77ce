/*
 * Response wrapper whose data is an ArrayList of ReportBuilding.
 */
package com.alralix.hjms.data.follow;

import com.alralix.hjms.model.BaseResponse;

import java.util.ArrayList;

/**
 * 录客关联的楼盘列表数据
 */
public class ReportBuildingBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private ArrayList<ReportBuilding> data;

    /**
     * Creates and stores an empty ArrayList when none was set, so the result is never null and
     * items added to it stay in this response.
     */
    public ArrayList<ReportBuilding> getData() {
        if (data == null) {
            data = new ArrayList<ReportBuilding>();
        }

        return data;
    }

    public void setData(ArrayList<ReportBuilding> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AddressBaseData [data=" + data + "]";
    }
}
