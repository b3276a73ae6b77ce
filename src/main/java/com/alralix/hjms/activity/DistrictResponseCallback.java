/*
 * Turns the home-data reply into the option lists the filter menus use and stores them on
 * SearchBuildingResultActivity. Districts become FirstClassItem entries whose SecondClassItem
 * children are that district's plates, giving a two-level area menu; the feature, price, acreage,
 * property, bedroom and car lists are kept as given. Price and acreage lists, and each district's
 * plate list, get a "不限" entry at their head. Loading indicators stop after a successful reply, a
 * failed reply and a network error alike.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.adapter.CategoryCountAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.DistrictList;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.PlateInfo;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

class DistrictResponseCallback extends NetManager.ResultCallback<BuildingHomeData> {
    final SearchBuildingResultActivity activity;

    DistrictResponseCallback(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.stopAllLoading();
    }

    @Override
    public void onResult(BuildingHomeData data, ResponseInfo<String> responseInfo) {
        if (data.success) {
            List<DistrictList> districtList = data.getData().getDistrict();
            if (districtList != null && districtList.size() > 0) {
                this.activity.firstLevelItems = new ArrayList<>();
                for (int i = 0;i < districtList.size();i++) {
                    ArrayList<SecondClassItem> secondItems = new ArrayList<>();
                    // ownerList serves as scratch space for the current district's plates, so
                    // after the loop it holds the last district's plates.
                    this.activity.ownerList = districtList.get(i).getPlatList();
                    this.activity.firstLevelItems.add(new FirstClassItem(districtList.get(i).getId(), districtList.get(i).getName(), secondItems));
                    // The district's own estate count is kept so that the "不限" plate entry added
                    // below can show it.
                    this.activity.lastFilterText = districtList.get(i).getEstateCount();
                    if (this.activity.ownerList != null && this.activity.ownerList.size() > 0) {
                        for (int j = 0; j < this.activity.ownerList.size(); j++) {
                            secondItems.add(new SecondClassItem(
                                    this.activity.ownerList.get(j).getId(),
                                    this.activity.ownerList.get(j).getName(),
                                    this.activity.ownerList.get(j).getEstateCount()));
                        }
                    }
                    // Added at index 0 after the plates, so "不限" with id -1 heads each district's
                    // plate list; a district with count 12 and plates A and B gives 不限 (12), A, B.
                    secondItems.add(0, new SecondClassItem(-1, "不限", "" + this.activity.lastFilterText));

                }
            }

            // The plate column starts as a new empty list, and the second-level adapter below is
            // bound to it.
            this.activity.secondLevelItems = new ArrayList<>();
            if((this.activity.firstLevelItems!=null||this.activity.secondLevelItems!=null)
                    && (districtList != null && districtList.size() > 0 || this.activity.firstLevelItems.isEmpty())) {
                // A "全部区域" entry with id -1 and no plates goes at the head of the district list;
                // a kept list already has it.
                this.activity.firstLevelItems.add(0, new FirstClassItem(-1, "全部区域", new ArrayList()));
            }
            // Both menu adapters are rebuilt on every reply around the lists just built.
            this.activity.firstLevelAdapter = new LeftMenuAdapter(this.activity, this.activity.firstLevelItems);
            this.activity.secondLevelAdapter = new CategoryCountAdapter(this.activity, this.activity.secondLevelItems);

            // The raw ArrayList casts store the reply's own list objects on the activity, so the
            // "不限" entries added below go into those same lists.
            this.activity.featureData = (ArrayList) data.getData().getFeature().getSysDics();
            this.activity.priceData = (ArrayList) data.getData().getPriceTypes();

            // Price options get a "不限" head entry with id -1, the same value the dismiss listeners
            // treat as no price choice.
            if(this.activity.priceData!=null){
                PriceOption priceOption = new PriceOption();
                priceOption.setName("不限");
                priceOption.setId(-1);
                this.activity.priceData.add(0, priceOption);
            }

            // Acreage entries carry string codes, so their "不限" entry uses the code "-1".
            this.activity.squareData = (ArrayList) data.getData().getAcreage().getSysDics();
            if(this.activity.squareData!=null){
                SysDic2 sysDic = new SysDic2();
                sysDic.setCode("-1");
                sysDic.setLabel("不限");
                this.activity.squareData.add(0, sysDic);
            }

            // Property, bedroom and car lists get no "不限" entry; their selections go back to -1
            // only through the clear button.
            this.activity.wuyeData = (ArrayList) data.getData().getProperty().getSysDics();
            this.activity.roomData = (ArrayList) data.getData().getBedroomList();
            this.activity.carData = (ArrayList) data.getData().getTrystCarList();
        } else {
            ToastUtil.show(data.msg);
        }
        // Placed after the branch so the loading indicators stop on failure as well as success.
        this.activity.stopAllLoading();
    }
}
