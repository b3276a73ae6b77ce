/*
 * Mirrors the maximum-price field into activity.maxPrice after every edit, storing an empty string
 * for a null Editable. PriceConfirmClickListener and the filter-active checks read that string.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MaxPriceWatcher
    implements TextWatcher
{

    MaxPriceWatcher(HouseAroundActivity houseAroundActivity)
    {
        activity = houseAroundActivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The raw text is stored unparsed; it is converted to a number only when the range is
        // confirmed.
        if (editable != null)
            activity.maxPrice = editable.toString();
        else
            activity.maxPrice = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final HouseAroundActivity activity;
}
