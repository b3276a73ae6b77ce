package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FilingSingleSearchWatcher implements TextWatcher {
    final FilingSingleCustomerActivity activity;

    FilingSingleSearchWatcher(FilingSingleCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Filters on every change using the whole current text, so clearing the field back to
        // empty also reruns the filter.
        this.activity.filterCustomers(charSequence.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
