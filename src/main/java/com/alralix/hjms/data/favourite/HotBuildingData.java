/*
 * Holds a list of BannerInfo under the name banner.
 */
package com.alralix.hjms.data.favourite;

import com.alralix.hjms.bean.house.BannerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotBuildingData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<BannerInfo> banner;

    /**
     * When no list was set, this creates and stores an empty ArrayList, so it never returns null
     * and items added through the result remain in this object.
     */
    public List<BannerInfo> getBanner() {
        if (banner == null) {
            banner = new ArrayList<BannerInfo>();
        }
        return banner;
    }

    public void setBanner(List<BannerInfo> banner) {
        this.banner = banner;
    }

    @Override
    public String toString() {
        return "HotBuildingData [banner=" + banner + "]";
    }
}
