/*
 * Reruns the customer search when the activity's keyword changes: views are initialised, customers
 * are loaded for the keyword, and listeners are bound, in that order.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.activity.SingleSelectCustomerActivity;

class CustomerSearchListener implements SingleSelectCustomerActivity.KeywordListener {
    final SingleSelectCustomerFragment fragment;

    CustomerSearchListener(SingleSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeywordChange(String keyword) {
        // Does nothing until the fragment has created its root view.
        if (fragment.rootView != null) {
            fragment.initViews();
            fragment.loadCustomers(keyword);
            fragment.bindListeners();
        }
    }
}
