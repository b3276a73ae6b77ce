/*
 * Handles the estate-detail reply for BuildingDetailNewActivity. A successful reply with data
 * shows scrollView and fills each section from buildingInfo, binding only the parts that are
 * non-null, then sets loaded. A refused reply or a network error shows noWifiLayout instead.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.model.BuildingInfoResponse;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class EstateDetailCallback extends NetManager.ResultCallback<BuildingInfoResponse> {
    final BuildingDetailNewActivity activity;

	EstateDetailCallback(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BuildingInfoResponse response, ResponseInfo<String> responseInfo) {
		// buildingInfo is cleared first, so a refused reply leaves it null rather than holding an
		// earlier estate.
		activity.buildingInfo = null;
		if (response.getSuccess()) {
			activity.buildingInfo = response.getData();
			// Success without data shows the empty view, and loaded stays false.
			if (activity.buildingInfo == null) {
				activity.noMessageLayout.setVisibility(View.VISIBLE);
			} else {
				activity.updateStateViews();
				activity.noMessageLayout.setVisibility(View.GONE);
				activity.noWifiLayout.setVisibility(View.GONE);
				activity.scrollView.setVisibility(View.VISIBLE);
				//楼盘信息详情处理
				if (activity.buildingInfo.getEstate() != null) {
					activity.bindEstateDetail(activity.buildingInfo.getEstate());
				}
				//楼盘优惠详情处理
				if (activity.buildingInfo.getDiscountList() != null) {
					activity.showDiscounts(activity.buildingInfo.getDiscountList());
				}

				//楼盘相册详情处理
				if (activity.buildingInfo.getEstate() != null) {
					activity.updateBaobeiButton(activity.buildingInfo);
				}
				//户型特价房详情处理
				if (activity.buildingInfo.getHouseList() != null) {
					activity.showCheapHouses(activity.buildingInfo.getHouseList());
				}

				//户型介绍详情处理
				if (activity.buildingInfo.getHouseTypeList() != null && activity.buildingInfo.getHouseTypeList().size() > 0) {
					// The house-type section is shown only for a non-empty list; a null or empty
					// list hides it below.
					activity.allHouseLayout.setVisibility(View.VISIBLE);
					activity.showHouseTypes(activity.buildingInfo.getHouseTypeList());
				} else {
					activity.allHouseLayout.setVisibility(View.GONE);
				}

				// 周边配套详情处理
				if (activity.buildingInfo.getEstate() != null) {
					activity.bindBasicInfo(activity.buildingInfo.getEstate());
				}

				//楼盘动态详情处理
				if (activity.buildingInfo.getEstateDynamicMsgList() != null) {
					activity.updateDynamicMsg(activity.buildingInfo.getEstateDynamicMsgList());
				}
				// 授权销售楼盘头部信息设置
				if (activity.buildingInfo.getEstate() != null) {
					activity.setOptionalText(activity.ksfyContent, activity.ksfyTitleLayout, activity.buildingInfo.getEstate().getSaleRoomNumber());
				}

				//楼盘交通位置详情处理
				if (activity.buildingInfo.getEstate() != null) {
					activity.bindLocation(activity.buildingInfo);
				}

				//顾问信息详情处理
				activity.bindCounts(activity.buildingInfo);

				activity.scrollView.setDate(activity.buildingInfo);

				activity.addButtonLayoutListener();

				// StartMessageRunnable reads the consultant at the tapped position from
				// confirmUserList. Both it and HouseTypeClickListener read buildingInfo's estate,
				// so both rely on this load.
				activity.confirmUserList = activity.buildingInfo.getEasemobConfirmList();
				// loaded becomes true only on this path, after every section has been bound.
				activity.loaded = true;
			}
		} else {
			activity.noWifiLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(int errorNo, String strMsg) {
		activity.noWifiLayout.setVisibility(View.VISIBLE);
	}
}
