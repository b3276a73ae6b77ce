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
import com.alralix.hjms.util.ToastUtil2;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter data from the home response: the district and plate tree plus the price, area,
 * wuye, room and car option lists. stopListLoading runs after success, server failure and error
 * alike.
 */
class DistrictDataCallback extends NetManager.ResultCallback<BuildingHomeData> {

    final OverSeasBuildingActivity activity;

    DistrictDataCallback(OverSeasBuildingActivity paramBuildingActivity) {
        this.activity = paramBuildingActivity;
    }

    @Override
    public void onSuccess(BuildingHomeData paramBuildingHomeData, ResponseInfo<String> paramResponseInfo) {
        if (paramBuildingHomeData.success) {
            this.activity.unusedString = paramResponseInfo.result;
            List<DistrictList> localList1 = paramBuildingHomeData.getData().getDistrict();

            // Without districts, areaList keeps whatever it held before. Only a non-empty district
            // list replaces it.
            if ((localList1 != null) && (localList1.size() > 0)) {
                this.activity.areaList = new ArrayList<FirstClassItem>();
                for (int i = 0; i < localList1.size(); i++) {
                    ArrayList<SecondClassItem> localArrayList = new ArrayList<SecondClassItem>();
                    this.activity.unusedList = localList1.get(i).getPlatList();
                    this.activity.areaList.add(new FirstClassItem(localList1.get(i).getId(), localList1.get(i).getName(), localArrayList));
                    this.activity.unusedText = localList1.get(i).getEstateCount();
                    if ((this.activity.unusedList != null) && (this.activity.unusedList.size() > 0)) {
                        for (int j = 0; j < this.activity.unusedList.size(); j++) {
                            localArrayList.add(new SecondClassItem(this.activity.unusedList.get(j).getId(), this.activity.unusedList.get(j).getName(), this.activity.unusedList.get(j).getEstateCount()));
                        }
                    }
                    // "Any plate" entry carrying the district's total count
                    localArrayList.add(0, new SecondClassItem(-1, "不限", "" + this.activity.unusedText));
                }
            }

            // areaSubList is always a new, empty list at this point, so it does not affect the
            // check below. A kept list already starts with the "全部区域" row.
            this.activity.areaSubList = new ArrayList<SecondClassItem>();

            if ((this.activity.areaList != null) && (this.activity.areaSubList != null)
                    && (((localList1 != null) && (localList1.size() > 0)) || this.activity.areaList.isEmpty())) {
                // "全部区域" (id -1, no plates) goes first and shifts every district down by one.
                // DistrictItemClickListener treats its empty list as a direct search.
                this.activity.areaList.add(0, new FirstClassItem(-1, "全部区域", new ArrayList<SecondClassItem>()));
            }

            // Both adapters are rebuilt on every success, even when areaList is still null.
            this.activity.areaAdapter = new LeftMenuAdapter(this.activity.self, this.activity.areaList);
            this.activity.areaSubAdapter = new CategoryCountAdapter(this.activity.self, this.activity.areaSubList);
            // These casts expect ArrayLists, because the code later inserts into them by index.
            this.activity.featureGridList = ((ArrayList) paramBuildingHomeData.getData().getFeature().getSysDics());
            this.activity.priceList = ((ArrayList) paramBuildingHomeData.getData().getPriceTypes());

            if (this.activity.priceList != null) {
                PriceOption localPriceOption = new PriceOption();
                localPriceOption.setName("不限");
                localPriceOption.setId(-1);
                // "不限" with id -1 is put first, so index 0 means "no price filter". The area list
                // below gets the same entry with code "-1".
                this.activity.priceList.add(0, localPriceOption);
            }

            this.activity.squareList = ((ArrayList) paramBuildingHomeData.getData().getAcreage().getSysDics());

            if (this.activity.squareList != null) {
                SysDic2 localSysDic2 = new SysDic2();
                localSysDic2.setCode("-1");
                localSysDic2.setLabel("不限");
                this.activity.squareList.add(0, localSysDic2);
            }

            // The wuye, room and car lists get no "不限" row. ClearFilterClickListener resets their
            // selections instead.
            this.activity.wuyeList = ((ArrayList) paramBuildingHomeData.getData().getProperty().getSysDics());
            this.activity.roomList = ((ArrayList) paramBuildingHomeData.getData().getBedroomList());
            this.activity.carList = ((ArrayList) paramBuildingHomeData.getData().getTrystCarList());
        } else {
            ToastUtil2.show(paramBuildingHomeData.msg);
        }

        this.activity.stopListLoading();
    }

    @Override
    public void onError(int paramInt, String paramString) {
        this.activity.stopListLoading();
    }
}
