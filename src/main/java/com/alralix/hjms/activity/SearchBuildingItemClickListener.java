/*
 * Starts a building search from an autocomplete row: the row's content text becomes selectedCity
 * and goes, with the city id and name, to SearchBuildingResultActivity started for a result.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.model.IdContent;

/**
 * 搜索楼盘自动完成列表点击监听
 */
class SearchBuildingItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBuildingActivity activity;

    SearchBuildingItemClickListener(SearchBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw click position indexes autoAdapter directly, so a header row in the list would
        // shift it.
        IdContent content = activity.autoAdapter.getItem(position);
        activity.selectedCity = content.getContent();
        Intent intent = new Intent();
        intent.putExtra("keyword", activity.selectedCity);
        intent.putExtra("cityId", activity.cityId);
        intent.putExtra("cityName", activity.cityName);
        intent.setClass(activity, SearchBuildingResultActivity.class);
        activity.startActivityForResult(intent, 1356);
    }

}
