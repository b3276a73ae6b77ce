/*
 * Starts a building search from a hot-search tag: the tag's keyword becomes the activity's
 * selectedCity and is sent with the city id and name to SearchBuildingResultActivity, started for
 * a result.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击热搜进入搜索页面
 */
class HotSearchClickListener implements View.OnClickListener {
    final HotSearchCallback host;
    final String keyword;

    HotSearchClickListener(HotSearchCallback host, String keyword) {
        this.host = host;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        host.activity.selectedCity = keyword;
        Intent intent = new Intent();
        intent.putExtra("keyword", host.activity.selectedCity);
        intent.putExtra("cityId", host.activity.cityId);
        intent.putExtra("cityName", host.activity.cityName);
        intent.setClass(host.activity, SearchBuildingResultActivity.class);
        // Same request code as the autocomplete and keyboard search paths, so a returned result
        // does not show which of them launched it.
        host.activity.startActivityForResult(intent, 1356);
    }
}
