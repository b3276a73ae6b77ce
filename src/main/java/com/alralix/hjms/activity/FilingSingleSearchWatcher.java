/*
 * Forwards every change in the search field to filterCustomers with the full current text, so the
 * list filters as the user types. The before and after hooks do nothing.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FilingSingleSearchWatcher implements TextWatcher {
    final FilingSingleCustomerActivity activity;

    FilingSingleSearchWatcher(FilingSingleCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.filterCustomers(charSequence.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
