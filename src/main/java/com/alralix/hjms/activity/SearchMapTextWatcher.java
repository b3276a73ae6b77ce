package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

//搜索框输入内容
class SearchMapTextWatcher implements TextWatcher
{
    final SearchMapBuildingActivity activity;

    SearchMapTextWatcher(SearchMapBuildingActivity activity1)
    {
        activity = activity1;

    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * Each non-empty edit starts a name search that fills autoAdapter.
     */
    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Clearing the box sends no request, so the last suggestions stay in the adapter.
        if (!TextUtils.isEmpty(charsequence))
        {
            activity.searchBuildingsByName(charsequence.toString(), activity.autoAdapter);
        }
    }
}
