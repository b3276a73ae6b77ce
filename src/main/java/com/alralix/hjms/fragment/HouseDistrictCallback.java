/*
 * Turns the house home-data response into the filter menus of the house screen. On success it
 * saves the raw response text to a per-city file on a background thread. It builds a two-level
 * district menu in which each district lists its plates, with 不限 first in every sub-list and 全部区域
 * first overall. It then wraps the lists in adapters and stores the feature, price, acreage,
 * property, bedroom and trystCar options. On failure it shows the server message. finishRefresh
 * runs on the error path and on both result paths.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.adapter.CategoryCountAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.DistrictList;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.PlateInfo;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

class HouseDistrictCallback extends ResultCallback<BuildingHomeData> {

    final HouseFragment fragment;

    HouseDistrictCallback(HouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Errors only end the refresh, and every menu keeps its old contents.
        this.fragment.finishRefresh();
    }

    @Override
    public void onResult(BuildingHomeData buildingHomeData, ResponseInfo<String> responseInfo) {
        if (buildingHomeData.success) {
            // The save thread writes this raw response text, not the parsed object.
            this.fragment.filterText = responseInfo.result;
            List<DistrictList> districts = buildingHomeData.getData().getDistrict();
            if (districts != null && districts.size() > 0) {
                // The save thread starts only when there is at least one district, and after
                // filterText is set above.
                new Thread(new HouseSearchSaveTask(this)).start();
                // A fresh list replaces the earlier one whenever districts arrive. With no
                // districts, the previous districtList is kept.
                this.fragment.districtList = new ArrayList<>();
                for (int i = 0; i < districts.size(); i++) {
                    ArrayList subAreas = new ArrayList<>();
                    // After the loop, districtPlats and estateCount on the fragment hold the last
                    // district's values.
                    this.fragment.districtPlats = districts.get(i).getPlatList();
                    // subAreas is attached before it is filled, and later adds go into the same list.
                    this.fragment.districtList.add(new FirstClassItem(districts.get(i).getId(), districts.get(i).getName(), subAreas));
                    this.fragment.estateCount = districts.get(i).getEstateCount();
                    if (this.fragment.districtPlats != null && this.fragment.districtPlats.size() > 0) {
                        for (int j = 0; j < this.fragment.districtPlats.size(); j++) {
                            subAreas.add(new SecondClassItem(this.fragment.districtPlats.get(j).getId(),
                                    this.fragment.districtPlats.get(j).getName(),
                                    this.fragment.districtPlats.get(j).getEstateCount()));
                        }
                    }
                    // 不限 is inserted at index 0 after the plates and carries the district's own
                    // estate count as a string. A district with plates A and B ends up as 不限, A,
                    // B.
                    subAreas.add(0, new SecondClassItem(-1, "不限", "" + this.fragment.estateCount));
                }
            }

            // platList is always a new empty list, so the plate adapter below starts with no
            // entries.
            this.fragment.platList = new ArrayList<>();
            // platList was just assigned, so the first group is always true. The test therefore
            // reduces to: districts arrived, or districtList is empty.
            if ((this.fragment.districtList != null || this.fragment.platList != null)
                    && (districts != null && districts.size() > 0 || this.fragment.districtList.isEmpty())) {
                // Index 0 of the first-level menu is a 全部区域 entry with ID -1 and no sub-items;
                // a kept list already has it.
                this.fragment.districtList.add(0, new FirstClassItem(-1, "全部区域", new ArrayList()));
            }

            this.fragment.districtPopupAdapter = new LeftMenuAdapter(this.fragment.hostActivity, this.fragment.districtList);
            this.fragment.platAdapter = new CategoryCountAdapter(this.fragment.hostActivity, this.fragment.platList);
            // The option lists are cast to ArrayList and stored as returned by the response.
            this.fragment.featureItems = (ArrayList) buildingHomeData.getData().getFeature().getSysDics();
            this.fragment.priceItems = (ArrayList) buildingHomeData.getData().getPriceTypes();
            // A 不限 price entry with ID -1 goes first, matching priceId -1, which the title code
            // treats as no price choice.
            if (this.fragment.priceItems != null) {
                PriceOption priceOption0 = new PriceOption();
                priceOption0.setName("不限");
                priceOption0.setId(-1);
                this.fragment.priceItems.add(0, priceOption0);
            }

            this.fragment.acreageItems = (ArrayList) buildingHomeData.getData().getAcreage().getSysDics();
            // Acreage also gets a 不限 entry with code "-1". The property, bedroom and trystCar
            // lists get none, so their row indexes map straight onto items in the click listeners.
            if (this.fragment.acreageItems != null) {
                SysDic2 sysDic20 = new SysDic2();
                sysDic20.setCode("-1");
                sysDic20.setLabel("不限");
                this.fragment.acreageItems.add(0, sysDic20);
            }

            this.fragment.propertyItems = (ArrayList) buildingHomeData.getData().getProperty().getSysDics();
            this.fragment.bedroomItems = (ArrayList) buildingHomeData.getData().getBedroomList();
            this.fragment.trystCarItems = (ArrayList) buildingHomeData.getData().getTrystCarList();
        } else {
            ToastUtil.show(buildingHomeData.msg);
        }

        // Runs after both success and failure, so the refresh indicator ends either way.
        this.fragment.finishRefresh();
    }
}
