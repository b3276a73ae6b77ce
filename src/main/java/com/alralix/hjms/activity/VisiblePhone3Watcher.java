/*
 * Validates the third phone field as it is typed, calling validateMobile once the trimmed text is
 * exactly 11 characters long.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class VisiblePhone3Watcher implements TextWatcher {
    final AddCustomerActivity activity;

    VisiblePhone3Watcher(AddCustomerActivity addCustomerActivity) {
        activity = addCustomerActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // validatePhone is updated on every change, even when validation does not run; a
        // 10-character entry is stored but not checked.
        activity.validatePhone = activity.visiblePhone3.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.validatePhone) && activity.validatePhone.length() == 11)
            activity.validateMobile();
    }
}
