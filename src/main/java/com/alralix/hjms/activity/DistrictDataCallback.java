/*
 * Handles the response that carries the filter options for the overseas building screen and fills
 * the activity's option lists from it. On success it builds areaList with one FirstClassItem per
 * district. Each district holds its plates as SecondClassItem rows headed by a "不限" row. A "全部区域"
 * district is prepended, the two area adapters are created, and the feature, price, acreage,
 * property, bedroom and parking lists are stored. On failure only the server message is shown, and
 * every outcome ends with stopListLoading.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.adapter.CategoryCountAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.DistrictList;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

class DistrictDataCallback extends NetManager.ResultCallback<BuildingHomeData> {

    final OverSeasBuildingActivity activity;

    DistrictDataCallback(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BuildingHomeData homeData, ResponseInfo<String> responseInfo) {
        if (homeData.success) {
            this.activity.unusedString = responseInfo.result;
            List<DistrictList> districts = homeData.getData().getDistrict();

            if ((districts != null) && (districts.size() > 0)) {
                this.activity.areaList = new ArrayList<FirstClassItem>();
                for (int i = 0; i < districts.size(); i++) {
                    ArrayList<SecondClassItem> plates = new ArrayList<SecondClassItem>();
                    this.activity.unusedList = districts.get(i).getPlatList();
                    // The plates list is attached to the district before it is filled. It is the
                    // same list object, so the rows added below still show up under this district.
                    this.activity.areaList.add(new FirstClassItem(districts.get(i).getId(), districts.get(i).getName(), plates));
                    this.activity.unusedText = districts.get(i).getEstateCount();
                    // A district without a plate list still gets the "不限" row, so a district built
                    // here never has an empty second list.
                    if ((this.activity.unusedList != null) && (this.activity.unusedList.size() > 0)) {
                        for (int j = 0; j < this.activity.unusedList.size(); j++) {
                            plates.add(new SecondClassItem(this.activity.unusedList.get(j).getId(), this.activity.unusedList.get(j).getName(), this.activity.unusedList.get(j).getEstateCount()));
                        }
                    }
                    // "Any plate" entry carrying the district's total count
                    plates.add(0, new SecondClassItem(-1, "不限", "" + this.activity.unusedText));
                }
            }

            // areaSubList is always a new, empty list at this point, so it does not affect the
            // check below. A kept list already starts with the "全部区域" row.
            this.activity.areaSubList = new ArrayList<SecondClassItem>();

            // When districts arrived, areaList was just rebuilt and gets "全部区域" at index 0. When
            // none arrived, areaList keeps its earlier value and gets the row only if it is
            // non-null and empty.
            if ((this.activity.areaList != null) && (this.activity.areaSubList != null)
                    && (((districts != null) && (districts.size() > 0)) || this.activity.areaList.isEmpty())) {
                // The empty second list makes DistrictItemClickListener apply this entry directly
                // instead of showing plates.
                this.activity.areaList.add(0, new FirstClassItem(-1, "全部区域", new ArrayList<SecondClassItem>()));
            }

            // areaSubAdapter starts over an empty list. DistrictItemClickListener passes it to
            // updateAreaSubList when a district with plates is picked.
            this.activity.areaAdapter = new LeftMenuAdapter(this.activity.self, this.activity.areaList);
            this.activity.areaSubAdapter = new CategoryCountAdapter(this.activity.self, this.activity.areaSubList);
            // FeatureItemClickListener later parses each feature code with Integer.parseInt, so
            // these codes must be decimal integer strings.
            this.activity.featureGridList = ((ArrayList) homeData.getData().getFeature().getSysDics());
            this.activity.priceList = ((ArrayList) homeData.getData().getPriceTypes());

            // The "不限" price option with id -1 goes first, matching priceId -1, which marks no
            // price filter elsewhere.
            if (this.activity.priceList != null) {
                PriceOption anyPriceOption = new PriceOption();
                anyPriceOption.setName("不限");
                anyPriceOption.setId(-1);
                this.activity.priceList.add(0, anyPriceOption);
            }

            this.activity.squareList = ((ArrayList) homeData.getData().getAcreage().getSysDics());

            // The acreage "不限" option uses the string code "-1", because SysDic2 entries carry
            // codes rather than int ids.
            if (this.activity.squareList != null) {
                SysDic2 anyAcreageOption = new SysDic2();
                anyAcreageOption.setCode("-1");
                anyAcreageOption.setLabel("不限");
                this.activity.squareList.add(0, anyAcreageOption);
            }

            // The property, bedroom and parking lists get no "不限" entry. Their grids mark no
            // selection with position -1 instead.
            this.activity.wuyeList = ((ArrayList) homeData.getData().getProperty().getSysDics());
            this.activity.roomList = ((ArrayList) homeData.getData().getBedroomList());
            this.activity.carList = ((ArrayList) homeData.getData().getTrystCarList());
        } else {
            // On an unsuccessful result every list keeps its earlier value.
            ToastUtil.show(homeData.msg);
        }

        // Placed after both branches so loading stops whether or not the data was usable.
        this.activity.stopListLoading();
    }

    @Override
    public void onError(int code, String msg) {
        // A network error also stops loading, with no message and no list changes.
        this.activity.stopListLoading();
    }
}
