/*
 * Moves focus to backPhoneEdit of AddFillingCustomerActivity once the watched field holds exactly
 * 3 characters.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddFillingCustomerDateWatcher implements TextWatcher {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerDateWatcher(AddFillingCustomerActivity activity) {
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
        // The jump is skipped when backPhoneEdit already has text; because the test is length ==
        // 3, deleting from 4 down to 3 also triggers it.
        if (editable.length() == 3 && activity.backPhoneEdit.getText().length() == 0) {
            activity.backPhoneEdit.requestFocus();
        }
    }
}
