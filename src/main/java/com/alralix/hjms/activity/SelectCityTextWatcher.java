/*
 * Filters the city list on every text change by passing the whole current text to filterCities.
 * The before and after hooks do nothing.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

//搜索输入框事件
class SelectCityTextWatcher implements TextWatcher
{

    final SelectCityActivity activity;

    SelectCityTextWatcher(SelectCityActivity owner)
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

    //输入过程中搜索
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Empty text is passed as well, so clearing the box still runs the filter.
        activity.filterCities(s.toString());
    }
}
