/*
 * Searches buildings by name as the user types. Each change that leaves non-empty text calls
 * searchBuildingsByName with the whole current text and the activity's autoAdapter.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 搜索事件
 */
class SearchTextWatcher implements TextWatcher {
    final SearchBuildingActivity activity;

    SearchTextWatcher(SearchBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, as after clearing the field, starts no search and leaves autoAdapter as it
        // was.
        if (!TextUtils.isEmpty(s)) {
            activity.searchBuildingsByName(s.toString(), activity.autoAdapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
