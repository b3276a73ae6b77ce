/*
 * Builds the filter menus of the house-around screen from one home-data response. Two first-level
 * tabs, area (id 1) and nearby (id 2), are filled from the server's districts and vicinity
 * dictionary, and each tab list starts with an "any" entry whose id is -1. The right-hand list
 * starts as a copy of the area children. Adapters are built over these lists, and the price,
 * acreage, feature, property, bedroom and car lists are stored on the activity for the other
 * popups.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.adapter.CategoryNameAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.model.DistrictInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

class FilterDataCallback extends NetManager.ResultCallback<BuildingHomeData> {

    final HouseAroundActivity activity;

    FilterDataCallback(HouseAroundActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BuildingHomeData buildingHomeData, ResponseInfo<String> responseInfo) {
        if (buildingHomeData.success) {
            LogUtil.debug(activity.className, "initData :" + responseInfo.result.toString());
            activity.districts = buildingHomeData.getData().getDistrict();
            LogUtil.debug(activity.className, "initData :" + responseInfo.result.toString());
            // ds holds only the two fixed tabs; a tab's position decides its source list, with
            // index 0 taking districts and index 1 taking vicinities.
            List<DistrictInfo> ds = new ArrayList<DistrictInfo>();
            DistrictInfo areaTab = new DistrictInfo();
            areaTab.setId(1);
            areaTab.setName("区域");
            ds.add(areaTab);
            DistrictInfo nearbyTab = new DistrictInfo();
            nearbyTab.setId(2);
            nearbyTab.setName("附近");
            ds.add(nearbyTab);
            activity.districts = buildingHomeData.getData().getDistrict();
            // locationItems must be non-null here, because it is logged and looped over below.
            activity.locationItems = buildingHomeData.getData().getVicinity().getSysDics();
            LogUtil.debug("popvicinities", activity.locationItems.toString());
            if (ds != null && ds.size() > 0) {
                activity.priceAreaList = new ArrayList<FirstClassItem>();
                for (int i = 0; i < ds.size(); i++) {
                    ArrayList<SecondClassItem> secondClassItems = new ArrayList<SecondClassItem>();
                    // parent holds the same list object that is filled below, so items added after
                    // the FirstClassItem is built still appear in it.
                    FirstClassItem parent = new FirstClassItem(ds.get(i).getId(), ds.get(i).getName(), secondClassItems);
                    activity.priceAreaList.add(parent);
                    if (i == 0) {
                        for (int j = 0; j < activity.districts.size(); j++) {
                            secondClassItems.add(new SecondClassItem(activity.districts.get(j).getId(), activity.districts.get(j).getName()));
                        }
                    }
                    if (i == 1) {
                        for (int j = 0; j < activity.locationItems.size(); j++) {
                            secondClassItems.add(new SecondClassItem(activity.locationItems.get(j).getCode(), activity.locationItems.get(j).getLabel()));
                        }
                    }
                    // The "any" entry is inserted last, at index 0, so each tab reads "any" (-1)
                    // followed by its server entries; for example, districts A and B give any, A,
                    // B.
                    secondClassItems.add(0, new SecondClassItem(-1, "不限"));
                }
            }

            activity.districtBuildingList = new ArrayList<SecondClassItem>();
            if (activity.priceAreaList != null && activity.priceAreaList.size() > 0) {
                // addAll copies the entries, so later changes to districtBuildingList leave the
                // area tab's own list untouched.
                activity.districtBuildingList.addAll(activity.priceAreaList.get(0).getSecondList());
            }
            activity.popupAreaAdapter = new LeftMenuAdapter(activity, activity.priceAreaList);
            activity.popupDistrictAdapter = new CategoryNameAdapter(activity, activity.districtBuildingList);
            // These casts need the returned lists to be ArrayList at runtime; otherwise a
            // ClassCastException is thrown.
            activity.featureItems = (ArrayList) buildingHomeData.getData().getFeature().getSysDics();
            activity.priceItems = (ArrayList<PriceOption>) buildingHomeData.getData().getPriceTypes();
            if (activity.priceItems != null) {
                // The server price types are removed, so afterwards priceItems holds only the
                // "any" option with id -1.
                activity.priceItems.clear();
                PriceOption price = new PriceOption();
                price.setName("不限");
                price.setId(-1);
                activity.priceItems.add(0,price);
            }
            activity.squareItems = (ArrayList<SysDic2>) buildingHomeData.getData().getAcreage().getSysDics();
            if (activity.squareItems != null) {
                SysDic2 mSysDic = new SysDic2();
                // Acreage codes are strings, so this "any" entry uses "-1", whereas price and menu
                // items use the int -1.
                mSysDic.setCode("-1");
                mSysDic.setLabel("不限");
                activity.squareItems.add(0, mSysDic);
            }
            activity.wuyeItems = (ArrayList) buildingHomeData.getData().getProperty().getSysDics();
            activity.roomItems = (ArrayList) buildingHomeData.getData().getBedroomList();
            activity.carItems = (ArrayList) buildingHomeData.getData().getTrystCarList();
        }else{
            // A failed response only shows its message and leaves all of the activity's filter
            // fields untouched.
            ToastUtil.show(buildingHomeData.msg);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

}
