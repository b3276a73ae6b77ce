package com.alralix.hjms.fragment;

import com.alralix.hjms.data.favourite.HotBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class BuildingListCallback extends NetManager.ResultCallback<HotBuildingBaseData> {
    final IndexFragment indexFragment;

    BuildingListCallback(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onError(int errorCode, String msg) {
        indexFragment.recommendLoaded = true;
        indexFragment.userInfoLoaded = true;
        indexFragment.scheduleRefresh();
        if (indexFragment.estates != null && indexFragment.estates.size() != 0) {
            indexFragment.contentLayout.setVisibility(0);
            indexFragment.estateListView.setVisibility(0);
        } else {
            indexFragment.contentLayout.setVisibility(8);
            indexFragment.estateListView.setVisibility(8);
        }
    }

    @Override
    public void onResult(HotBuildingBaseData hotBuildingBaseData, ResponseInfo<String> responseInfo) {
        indexFragment.userInfoLoaded = true;
        indexFragment.estates = hotBuildingBaseData.getData().getBanner();
        if (hotBuildingBaseData.success) {
            if (indexFragment.estates.size() != 0) {
                indexFragment.estateListView.setVisibility(0);
            }
            indexFragment.estateAdapter.update(indexFragment.estates);
            if (indexFragment.hasNextPage(hotBuildingBaseData.getPage())) {
                indexFragment.pageIndex = 1 + indexFragment.pageIndex;
                indexFragment.scheduleRefresh();
                indexFragment.contentLayout.setVisibility(0);
            } else if (indexFragment.estates.size() == 0) {
                indexFragment.loadRecommendEstates();
            } else {
                indexFragment.recommendLoaded = true;
                indexFragment.scheduleRefresh();
                indexFragment.contentLayout.setVisibility(0);
            }
        } else if (indexFragment.estates == null || indexFragment.estates.size() == 0) {
            indexFragment.loadRecommendEstates();
            indexFragment.estateListView.setVisibility(8);
            indexFragment.showToast(hotBuildingBaseData.msg);
        } else {
            indexFragment.scheduleRefresh();
            indexFragment.estateListView.setVisibility(0);
            indexFragment.showToast(hotBuildingBaseData.msg);
        }
    }
}
