/*
 * Stores the trimmed phone text in activity.mobile on every change and starts mobile validation
 * when that text is 11 characters long.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddFillingCustomerPhoneWatcher implements TextWatcher {

    final AddFillingCustomerActivity activity;

   AddFillingCustomerPhoneWatcher(AddFillingCustomerActivity activity) {
    this.activity = activity;
}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The value is read from phoneEdit rather than from s, and trimmed, so spaces around 11
        // digits still trigger validateMobile; reaching 11 characters again after an edit
        // validates again.
        activity.mobile = activity.phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.mobile)) {
            if (activity.mobile.length() == 11) {
                activity.validateMobile();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
