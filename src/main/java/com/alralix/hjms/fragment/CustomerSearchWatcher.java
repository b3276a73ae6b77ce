package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.alralix.hjms.model.FragmentTab;

class CustomerSearchWatcher implements TextWatcher {
    final CustomerFragment fragment;

    CustomerSearchWatcher(CustomerFragment customerfragment) {
        fragment = customerfragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * The keyword is kept on every change, but only the current tab is filtered. Other tabs get it
     * when selected. With no tabs, the keyword is only stored.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        fragment.searchKeyword = charsequence.toString();
        if (fragment.groupTabs.size() != 0) {
            ((CustomerGroupFragment) fragment.groupTabs.get(fragment.viewPager.getCurrentItem()).getFragment()).getCountCallback().onGroupSelected(fragment.searchKeyword);
        }
    }
}
