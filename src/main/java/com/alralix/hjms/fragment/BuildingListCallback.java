/*
 * Handles the reply to IndexFragment's estate list request and decides what the list area shows.
 * On success it feeds the returned estates to the adapter and then takes one of three paths: it
 * advances the page index, it falls back to loading recommended estates when the list is empty, or
 * it marks recommendations as loaded. Each path that does not start another load calls
 * scheduleRefresh. On a reply that reports failure it shows the server message, and it falls back
 * to recommendations only if no estates are held.
 */
package com.alralix.hjms.fragment;

import android.view.View;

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
        // On a network error the estates already held decide visibility: a non-empty list keeps
        // the content and the list shown, and a null or empty one hides both.
        if (indexFragment.estates != null && indexFragment.estates.size() != 0) {
            indexFragment.contentLayout.setVisibility(View.VISIBLE);
            indexFragment.estateListView.setVisibility(View.VISIBLE);
        } else {
            indexFragment.contentLayout.setVisibility(View.GONE);
            indexFragment.estateListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(HotBuildingBaseData hotBuildingBaseData, ResponseInfo<String> responseInfo) {
        indexFragment.userInfoLoaded = true;
        // The estates field is replaced before the success flag is checked, so the failure
        // branches below test the newly returned list rather than the previous one.
        indexFragment.estates = hotBuildingBaseData.getData().getBanner();
        if (hotBuildingBaseData.success) {
            if (indexFragment.estates.size() != 0) {
                indexFragment.estateListView.setVisibility(View.VISIBLE);
            }
            indexFragment.estateAdapter.update(indexFragment.estates);
            // When hasNextPage reports more pages for the returned page info, the page index moves
            // on by one, for example from 1 to 2, and recommendations are not loaded on this path.
            if (indexFragment.hasNextPage(hotBuildingBaseData.getPage())) {
                indexFragment.pageIndex = 1 + indexFragment.pageIndex;
                indexFragment.scheduleRefresh();
                indexFragment.contentLayout.setVisibility(View.VISIBLE);
            } else if (indexFragment.estates.size() == 0) {
                indexFragment.loadRecommendEstates();
            } else {
                indexFragment.recommendLoaded = true;
                indexFragment.scheduleRefresh();
                indexFragment.contentLayout.setVisibility(View.VISIBLE);
            }
        } else if (indexFragment.estates == null || indexFragment.estates.size() == 0) {
            indexFragment.loadRecommendEstates();
            indexFragment.estateListView.setVisibility(View.GONE);
            indexFragment.showToast(hotBuildingBaseData.msg);
        } else {
            indexFragment.scheduleRefresh();
            indexFragment.estateListView.setVisibility(View.VISIBLE);
            indexFragment.showToast(hotBuildingBaseData.msg);
        }
    }
}
