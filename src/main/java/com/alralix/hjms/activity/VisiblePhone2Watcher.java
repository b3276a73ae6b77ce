/*
 * Watches the visiblePhone2 field on the add-customer screen. On every change it saves the trimmed
 * field text in validatePhone, and it runs mobile validation once that text is exactly 11
 * characters long.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class VisiblePhone2Watcher implements TextWatcher
{
    final AddCustomerActivity activity;

    VisiblePhone2Watcher(AddCustomerActivity  owner)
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

    /**
     * Reads the field itself rather than s and trims it before checking length.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.validatePhone = activity.visiblePhone2.getText().toString().trim();
        // Example: 12 characters with one trailing space trim to 11 and trigger validation. 10 or
        // 12 characters after trimming do not, though validatePhone is still updated.
        if (!TextUtils.isEmpty(activity.validatePhone) && activity.validatePhone.length() == 11)
        {
            activity.validateMobile();
        }
    }
}
