/*
 * Response wrapper whose data is a HotBuildingData.
 */
package com.alralix.hjms.data.favourite;

import com.alralix.hjms.model.BaseResponse;

public class HotBuildingBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private HotBuildingData data;

    /**
     * On first read with nothing set, this creates and keeps an empty HotBuildingData, so callers
     * can go straight to getBanner without a null check.
     */
    public HotBuildingData getData() {
        if (data == null) {
            data = new HotBuildingData();
        }

        return data;
    }

    public void setData(HotBuildingData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HotBuildingBaseData [data=" + data + "]";
    }
}
