package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddCustomerPhoneWatcher2 implements TextWatcher
{
    final AddCustomerActivity activity;

    AddCustomerPhoneWatcher2(AddCustomerActivity  activity1)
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
     * Reads the field itself rather than charsequence and trims it before checking length.
     */
    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        activity.validatePhone = activity.visiblePhone2.getText().toString().trim();
        // Checks only at exactly 11 characters, and again every time an edit brings the trimmed
        // text back to 11.
        if (!TextUtils.isEmpty(activity.validatePhone) && activity.validatePhone.length() == 11)
        {
            activity.validateMobile();
        }
    }
}
