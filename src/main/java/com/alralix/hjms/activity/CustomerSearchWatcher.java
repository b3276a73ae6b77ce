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
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // The filter runs on every change with the full current text, including an empty string
        // once the field is cleared.
        activity.filterCustomers(arg0.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

}
