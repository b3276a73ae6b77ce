/*
 * Moves focus from a field of AddCustomerActivity to its invisiblePhone1Head field once the
 * watched text reaches a set length.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddCustomerFieldWatcher implements TextWatcher {

    final AddCustomerActivity activity;

    AddCustomerFieldWatcher(AddCustomerActivity activity) {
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
        // The test is exactly 4 characters, so deleting from 5 down to 4 also jumps; focus only
        // moves while the target is still empty.
        if (editable.length() == 4 && activity.invisiblePhone1Head.getText().length() == 0) {
            activity.invisiblePhone1Head.requestFocus();
        }
    }
}
