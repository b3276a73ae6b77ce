/*
 * Response wrapper whose data is a list of BannerInfo.
 */
package com.alralix.hjms.data.favourite;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.bean.house.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class FavouriteBaseData extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private List<BannerInfo> data;

    /**
     * On first read with no list set, this stores and returns an empty ArrayList, so the result is
     * never null and additions persist in this object.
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
        return "FavouriteBaseData [data=" + data + "]";
    }
}
