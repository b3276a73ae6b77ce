/*
 * Fills SearchBuildingActivity's hot-search area from the hot building response. The response is
 * kept on the activity; on success an empty banner list hides the area, otherwise the area is
 * shown and one inflated tag view per building is appended to hotTagsLayout, each wired to a
 * HotSearchClickListener that searches for that building's name. A failed reply or a network error
 * leaves the views as they are.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.data.favourite.HotBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 热搜回调
 */
class HotSearchCallback extends NetManager.ResultCallback<HotBuildingBaseData> {
    final SearchBuildingActivity activity;

    HotSearchCallback(SearchBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HotBuildingBaseData result, ResponseInfo<String> responseInfo) {
        activity.bannerData = result;
        if (activity.bannerData.success) {
            activity.buildingList = activity.bannerData.getData().getBanner();
            if (activity.buildingList.size() == 0) {
                activity.hotLayout.setVisibility(View.GONE);
                return;
            } else {
                activity.hotLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < activity.buildingList.size(); i++) {
                // Inflating with attachToRoot false lets the parent supply layout params without
                // attaching the view; addView below attaches it once.
                TextView tagView = (TextView) activity.layoutInflater.inflate(R.layout.search_hot_item, activity.hotTagsLayout, false);
                tagView.setText(activity.buildingList.get(i).getName());
                final String keyword = tagView.getText().toString();
                tagView.setOnClickListener(new HotSearchClickListener(this, keyword));
                activity.hotTagsLayout.addView(tagView);
            }
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
    }
}
