/*
 * Moves focus to invisiblePhone1Tail of AddCustomerActivity once the watched field holds exactly 3
 * characters.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddCustomerPhoneWatcher implements TextWatcher {

    final AddCustomerActivity activity;

   AddCustomerPhoneWatcher(AddCustomerActivity activity) {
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
        // If the tail already has text, reaching 3 characters leaves focus where it is; with an
        // empty tail, deleting from 4 down to 3 characters also jumps.
        if (editable.length() == 3 && activity.invisiblePhone1Tail.getText().length() == 0) {
            activity.invisiblePhone1Tail.requestFocus();
        }
    }
}
