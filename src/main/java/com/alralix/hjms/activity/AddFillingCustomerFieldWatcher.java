/*
 * Moves focus to frontPhoneEdit of AddFillingCustomerActivity once the watched field holds exactly
 * 4 characters.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddFillingCustomerFieldWatcher implements TextWatcher {

    final AddFillingCustomerActivity activity;

    AddFillingCustomerFieldWatcher(AddFillingCustomerActivity activity) {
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
        // The jump is skipped when frontPhoneEdit already has text; deleting from 5 down to 4
        // characters also meets the length test.
        if (editable.length() == 4 && activity.frontPhoneEdit.getText().length() == 0) {
            activity.frontPhoneEdit.requestFocus();
        }
    }
}
