package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

//搜索输入框事件
class SelectCityTextWatcher implements TextWatcher
{

    final SelectCityActivity activity;

    SelectCityTextWatcher(SelectCityActivity activity1)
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

    //输入过程中搜索
    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.filterCities(charsequence.toString());
    }
}
