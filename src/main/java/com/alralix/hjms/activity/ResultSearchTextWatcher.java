/*
 * Mirrors each edit of the search box into the activity's keyword field; the other two callbacks
 * are empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 楼盘搜索结果：把搜索框的内容记为当前关键字，下次加载列表时按它搜索。
 */
class ResultSearchTextWatcher implements TextWatcher {
	final SearchBuildingResultActivity activity;

	ResultSearchTextWatcher(SearchBuildingResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Null becomes an empty string and whitespace is trimmed, so "  abc " is stored as "abc".
		activity.keyword = s == null ? "" : s.toString().trim();
	}
}
