package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.data.favourite.RecommendBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Callback for recommend building data.
 */
class RecommendCallback extends NetManager.ResultCallback<RecommendBuildingBaseData> {

    private final IndexFragment fragment;

    RecommendCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RecommendBuildingBaseData result, ResponseInfo<String> responseInfo) {
        fragment.recommendLoaded = true;
        fragment.needRefresh = false;
        fragment.scrollView.titleText.setText("推荐楼盘");
        fragment.estates = result.getData();
        if (result.success) {
            if (fragment.estates.size() == 0) {
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.estateListView.setVisibility(View.GONE);
                fragment.scrollView.titleText.setText("热销楼盘");
            } else {
                fragment.scrollView.titleIcon.setBackgroundResource(R.mipmap.icon_recommend);
                fragment.estateListView.setVisibility(View.VISIBLE);
                fragment.estateAdapter.update(fragment.estates);
                fragment.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.estateListView.setVisibility(View.GONE);
            fragment.showToast(result.msg);
        }
        fragment.scheduleRefresh();
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        fragment.recommendLoaded = true;
        fragment.scheduleRefresh();
        fragment.contentLayout.setVisibility(View.GONE);
        fragment.estateListView.setVisibility(View.GONE);
        fragment.scrollView.titleText.setText("热销楼盘");
    }
}
