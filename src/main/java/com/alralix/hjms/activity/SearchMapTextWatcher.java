/*
 * Starts a building-name search through the activity on every text change, passing the current
 * text and the autocomplete adapter. Empty text starts no search, so clearing the box triggers
 * nothing here.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

//搜索框输入内容
class SearchMapTextWatcher implements TextWatcher
{
    final SearchMapBuildingActivity activity;

    SearchMapTextWatcher(SearchMapBuildingActivity owner)
    {
        activity = owner;

    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (!TextUtils.isEmpty(s))
        {
            activity.searchBuildingsByName(s.toString(), activity.autoAdapter);
        }
    }
}
