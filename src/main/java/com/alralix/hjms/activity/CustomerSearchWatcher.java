/*
 * Refilters the customer list through FilingCustomerActivity.filterCustomers each time the search
 * text changes.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher implementation for filtering customers.
 */
class CustomerSearchWatcher implements TextWatcher {

    /**
     * A reference to containing activity.
     */
    private final FilingCustomerActivity activity;
    /**
     * Constructor.
     *
     * @param activity
     */
    CustomerSearchWatcher(FilingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is passed, not just the changed range, so deleting characters
        // also refilters the list.
        activity.filterCustomers(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
