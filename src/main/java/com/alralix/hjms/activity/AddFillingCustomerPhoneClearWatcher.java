/*
 * After each edit of the watched field, shows phoneClearIcon only when phoneEdit has text and
 * phoneLocked is false.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AddFillingCustomerPhoneClearWatcher implements TextWatcher {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerPhoneClearWatcher(AddFillingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, typing a first digit into an empty, unlocked phone field makes the icon
        // appear; emptying the field or locking the phone hides it.
        if (!TextUtils.isEmpty(activity.phoneEdit.getText()) && !activity.phoneLocked) {
            activity.phoneClearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.phoneClearIcon.setVisibility(View.GONE);
        }
    }
}
