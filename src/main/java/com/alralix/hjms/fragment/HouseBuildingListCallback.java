package com.alralix.hjms.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Callback for building list data loaded from network.
 * Updates the building adapter and manages pagination state.
 */
class HouseBuildingListCallback extends NetManager.ResultCallback<SummaryListResponse> {

    final HouseFragment fragment;
    private final boolean isLoadMore;

    HouseBuildingListCallback(HouseFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(SummaryListResponse result, ResponseInfo<String> responseInfo) {
        fragment.buildingLoaded = true;
        fragment.buildingPage2 = result;
        if (fragment.buildingPage2.success) {
            fragment.refreshPrefs.put("buildingPage", false);
            fragment.pendingText = responseInfo.result;
            if (isLoadMore) {
                for (int i = 0; i < fragment.buildingPage2.getData().size(); i++) {
                    fragment.buildings.add(fragment.buildingPage2.getData().get(i));
                }
            } else {
                fragment.pageNo = 1;
                fragment.buildings = fragment.buildingPage2.getData();
                if (fragment.buildings == null || fragment.buildings.size() == 0) {
                    fragment.requestRecommend();
                } else {
                    fragment.buildingCountLayout.setVisibility(View.VISIBLE);
                    fragment.searchLoaded = true;
                    fragment.noResultLayout.setVisibility(View.GONE);
                    if (fragment.featureId == -1
                            && fragment.acreageId == -1
                            && fragment.priceId == -1
                            && fragment.districtId == -1
                            && fragment.platId == -1 && fragment.bedroomId == -1
                            && fragment.trystCarId == -1
                            && TextUtils.isEmpty(fragment.propertyId)
                            && StringUtils.isEmpty(fragment.buildingName)
                            && StringUtils.isEmpty(fragment.priceMin)
                            && StringUtils.isEmpty(fragment.priceMax)) {
                        new Thread(new BuildingDetailSaveTask(this)).start();
                    }
                }
            }
            fragment.totalCount = fragment.buildingPage2.getPage().getTotalCount();
            fragment.buildingCountText.setText("共有" + fragment.totalCount + "个楼盘");
            fragment.buildingAdapter.update(fragment.buildings);
            fragment.finishRefresh();
            if (fragment.hasNextPage(fragment.buildingPage2.getPage())) {
                fragment.pageNo++;
                fragment.houseListView.setPullLoadEnable(true);
            } else {
                if (fragment.buildings == null || fragment.buildings.size() == 0) {
                    fragment.houseListView.setPullLoadHide();
                } else {
                    fragment.houseListView.setPullLoadEnable(false);
                }
            }
        } else {
            fragment.finishRefresh();
            ToastUtil.show(fragment.buildingPage2.msg);
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        fragment.buildingLoaded = true;
        fragment.finishRefresh();
    }
}
