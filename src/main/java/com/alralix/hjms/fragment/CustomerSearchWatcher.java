/*
 * Copies every edit of the customer search box into CustomerFragment.searchKeyword and re-runs the
 * search on the group page the pager is showing.
 */
package com.alralix.hjms.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.alralix.hjms.model.FragmentTab;

class CustomerSearchWatcher implements TextWatcher {
    final CustomerFragment fragment;

    CustomerSearchWatcher(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke, so each typed character triggers one onGroupSelected call.
        // Clearing the box passes an empty keyword.
        fragment.searchKeyword = s.toString();
        if (fragment.groupTabs.size() != 0) {
            ((CustomerGroupFragment) fragment.groupTabs.get(fragment.viewPager.getCurrentItem()).getFragment()).getCountCallback().onGroupSelected(fragment.searchKeyword);
        }
    }
}
