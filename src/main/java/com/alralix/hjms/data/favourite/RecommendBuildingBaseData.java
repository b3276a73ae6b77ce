/*
 * Response wrapper whose data is a list of BannerInfo, the same shape as FavouriteBaseData.
 */
package com.alralix.hjms.data.favourite;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.bean.house.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendBuildingBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<BannerInfo> data;

    /**
     * With no list set, this stores and returns a new empty ArrayList, so callers never see null
     * and their additions are kept.
     */
    public List<BannerInfo> getData() {
        if (data == null) {
            data = new ArrayList<BannerInfo>();
        }

        return data;
    }

    public void setData(List<BannerInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RecommendBuildingBaseData [data=" + data + "]";
    }

}
