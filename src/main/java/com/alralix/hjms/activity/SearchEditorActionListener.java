/*
 * Starts a building search when the keyboard's search action fires on the search box, sending the
 * trimmed text with the city id and name to SearchBuildingResultActivity for a result.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 处理搜索事件
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchBuildingActivity activity;

    SearchEditorActionListener(SearchBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Input of only spaces becomes an empty keyword after trimming.
            activity.selectedCity = activity.searchEditText.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("keyword", activity.selectedCity);
            intent.putExtra("cityId", activity.cityId);
            intent.putExtra("cityName", activity.cityName);
            intent.setClass(activity, SearchBuildingResultActivity.class);
            activity.startActivityForResult(intent, 1356);
        }
        // Returning false, even for the search action, leaves the editor's default action handling
        // in place.
        return false;
    }
}
