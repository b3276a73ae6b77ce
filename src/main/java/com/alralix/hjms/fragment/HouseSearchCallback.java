package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Callback for building search results.
 */
class HouseSearchCallback extends NetManager.ResultCallback<StringDataResponse> {

    private final HouseFragment fragment;

    HouseSearchCallback(HouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(StringDataResponse result, ResponseInfo<String> responseInfo) {
        fragment.searchLoaded = true;
        if (result.success) {
            SummaryListResponse page = JsonUtil.fromJson(responseInfo.result, SummaryListResponse.class);
            fragment.searchMode = 1;
            fragment.noResultLayout.setVisibility(View.VISIBLE);
            fragment.buildingCountLayout.setVisibility(View.GONE);
            fragment.buildings = page.getData();
            fragment.buildingAdapter.update(fragment.buildings);
            fragment.finishRefresh();
        } else {
            fragment.finishRefresh();
            ToastUtil.show(result.msg);
        }
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        fragment.searchLoaded = true;
        fragment.finishRefresh();
    }
}
