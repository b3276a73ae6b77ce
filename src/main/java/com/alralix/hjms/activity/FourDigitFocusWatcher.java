/*
 * Moves focus to et_phone1 once this field holds exactly four characters, but only if et_phone1 is
 * still empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FourDigitFocusWatcher implements TextWatcher {
    final SelectCustomerActivity activity;

    FourDigitFocusWatcher(SelectCustomerActivity selectCustomerActivity) {
        activity = selectCustomerActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length must equal 4 exactly, so dropping from 5 to 4 by deleting also triggers the
        // jump; if et_phone1 already has text, focus stays put.
        if (editable.length() == 4 && activity.et_phone1.getText().length() == 0)
            activity.et_phone1.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
