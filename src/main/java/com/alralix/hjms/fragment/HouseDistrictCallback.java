package com.alralix.hjms.fragment;

import com.alralix.hjms.adapter.CategoryCountAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.net.ResultCallback;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.DistrictList;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.model.house.PlatItem;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.util.ToastUtil2;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the filter menus from the building home response. onError only dismisses the progress
 * indicator.
 */
class HouseDistrictCallback extends ResultCallback<BuildingHomeData> {

    final HouseFragment fragment;

    HouseDistrictCallback(HouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        this.fragment.dismissProgress();
    }

    @Override
    public void onResult(BuildingHomeData buildingHomeData, ResponseInfo<String> responseInfo) {
        if (buildingHomeData.success) {
            // The raw JSON is kept so HouseSearchSaveTask can write it to the cache file.
            this.fragment.buildingJson = responseInfo.result;
            List<DistrictList> list0 = buildingHomeData.getData().getDistrict();
            if (list0 != null && list0.size() > 0) {
                // The save thread starts only when there is at least one district, and after
                // buildingJson is set above.
                new Thread(new HouseSearchSaveTask(this)).start();
                this.fragment.firstClassList = new ArrayList<>();
                for (int i = 0; i < list0.size(); i++) {
                    ArrayList list1 = new ArrayList<>();
                    // After the loop, platList and estateCount on the fragment hold the last
                    // district's values.
                    this.fragment.platList = list0.get(i).getPlatList();
                    // list1 is attached before it is filled, and later adds go into the same list.
                    this.fragment.firstClassList.add(new FirstClassItem(list0.get(i).getId(), list0.get(i).getName(), list1));
                    this.fragment.estateCount = list0.get(i).getEstateCount();
                    if (this.fragment.platList != null && this.fragment.platList.size() > 0) {
                        for (int j = 0; j < this.fragment.platList.size(); j++) {
                            list1.add(new SecondClassItem(((PlatItem) this.fragment.platList.get(j)).getId(),
                                    ((PlatItem) this.fragment.platList.get(j)).getName(),
                                    ((PlatItem) this.fragment.platList.get(j)).getEstateCount()));
                        }
                    }
                    // Each district's sub-list starts with a 不限 entry, ID -1, carrying the
                    // district's total estate count.
                    list1.add(0, new SecondClassItem(-1, "不限", "" + this.fragment.estateCount));
                }
            }

            this.fragment.secondClassList = new ArrayList<>();
            if (this.fragment.firstClassList != null || this.fragment.secondClassList != null) {
                // Index 0 of the first-level menu is a 全部区域 entry with ID -1 and no sub-items.
                this.fragment.firstClassList.add(0, new FirstClassItem(-1, "全部区域", new ArrayList()));
            }

            this.fragment.leftMenuAdapter = new LeftMenuAdapter(this.fragment.hostActivity, this.fragment.firstClassList);
            // secondClassList is empty here, so this adapter starts with no rows.
            this.fragment.categoryCountAdapter = new CategoryCountAdapter(this.fragment.hostActivity, this.fragment.secondClassList);
            this.fragment.featureList = (ArrayList) buildingHomeData.getData().getFeature().getSysDics();
            this.fragment.priceList = (ArrayList) buildingHomeData.getData().getPriceTypes();
            // Price and acreage get a 不限 option at index 0 (ID or code -1), so adapter positions
            // sit one past server order. Property, bedroom and tryst car lists get no such entry.
            if (this.fragment.priceList != null) {
                PriceOption priceOption0 = new PriceOption();
                priceOption0.setName("不限");
                priceOption0.setId(-1);
                this.fragment.priceList.add(0, priceOption0);
            }

            this.fragment.acreageList = (ArrayList) buildingHomeData.getData().getAcreage().getSysDics();
            if (this.fragment.acreageList != null) {
                SysDic2 sysDic20 = new SysDic2();
                sysDic20.setCode("-1");
                sysDic20.setLabel("不限");
                this.fragment.acreageList.add(0, sysDic20);
            }

            this.fragment.propertyList = (ArrayList) buildingHomeData.getData().getProperty().getSysDics();
            this.fragment.bedroomList = (ArrayList) buildingHomeData.getData().getBedroomList();
            this.fragment.trystCarList = (ArrayList) buildingHomeData.getData().getTrystCarList();
        } else {
            ToastUtil2.show(buildingHomeData.msg);
        }

        // Runs on both success and failure.
        this.fragment.dismissProgress();
    }
}
