/*
 * Moves focus to et_phone2 when this field reaches exactly three characters and et_phone2 is still
 * empty.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ThreeDigitFocusWatcher implements TextWatcher {
    final SelectCustomerActivity activity;

    ThreeDigitFocusWatcher(SelectCustomerActivity selectCustomerActivity) {
        activity = selectCustomerActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reaching three characters by deleting also triggers the jump; if et_phone2 already has
        // text, focus does not move.
        if (editable.length() == 3 && activity.et_phone2.getText().length() == 0)
            activity.et_phone2.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
