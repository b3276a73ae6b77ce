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
		// Cleared first so a failed or empty response leaves no earlier estate behind.
		activity.buildingInfo = null;
		if (response.getSuccess()) {
			activity.buildingInfo = response.getData();
			// Success without data shows the empty view, and detailLoaded stays false.
			if (activity.buildingInfo == null) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
			} else {
				// Views are initialised before any section below fills them.
				activity.initDetailViews();
				activity.noDataLayout.setVisibility(View.GONE);
				activity.loadFailLayout.setVisibility(View.GONE);
				activity.buildingDataView.setVisibility(View.VISIBLE);
				//楼盘信息详情处理
				if (activity.buildingInfo.getEstate() != null) {
					activity.showEstateInfo(activity.buildingInfo.getEstate());
				}
				//楼盘优惠详情处理
				if (activity.buildingInfo.getDiscountList() != null) {
					activity.showDiscounts(activity.buildingInfo.getDiscountList());
				}

				//楼盘相册详情处理
				activity.showAlbum(activity.buildingInfo);
				//户型特价房详情处理
				if (activity.buildingInfo.getHouseList() != null) {
					activity.showHouseList(activity.buildingInfo.getHouseList());
				}

				//户型介绍详情处理
				if (activity.buildingInfo.getHouseTypeList() != null && activity.buildingInfo.getHouseTypeList().size() > 0) {
					activity.houseTypeLayout.setVisibility(View.VISIBLE);
					activity.showHouseTypes(activity.buildingInfo.getHouseTypeList());
				} else {
					activity.houseTypeLayout.setVisibility(View.GONE);
				}

				// 周边配套详情处理
				if (activity.buildingInfo.getEstate() != null) {
					activity.showSurroundings(activity.buildingInfo.getEstate());
				}

				//楼盘动态详情处理
				if (activity.buildingInfo.getEstateDynamicMsgList() != null) {
					activity.showDynamics(activity.buildingInfo.getEstateDynamicMsgList());
				}
				// 授权销售楼盘头部信息设置
				activity.showSaleHeader(activity.saleHeaderView, activity.saleInfoView, activity.buildingInfo.getEstate().getSaleRoomNumber());

				//楼盘交通位置详情处理
				activity.showLocation(activity.buildingInfo);

				//顾问信息详情处理
				activity.showConsultants(activity.buildingInfo);

				activity.buildingDataView.setDate(activity.buildingInfo);

				// Runs only after every section has been filled.
				activity.refreshDetailViews();

				activity.easemobConfirmList = activity.buildingInfo.getEasemobConfirmList();
				// Set last, so it is true only once all sections are shown.
				activity.detailLoaded = true;
			}
		} else {
			// A server-reported failure and a network error share the same fail view.
			activity.loadFailLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(int errorNo, String strMsg) {
		activity.loadFailLayout.setVisibility(View.VISIBLE);
	}
}
