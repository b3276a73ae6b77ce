/*
 * Sends each search text change to the customer page currently shown in the pager. It first saves
 * the text in searchKeyword, so SingleSelectPageChangeListener can apply it to other pages when
 * they are selected.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.alralix.hjms.model.FragmentTab;
import com.alralix.hjms.fragment.SingleSelectCustomerFragment;

class SingleSelectSearchWatcher implements TextWatcher {
    final SingleSelectCustomerActivity activity;

    SingleSelectSearchWatcher(SingleSelectCustomerActivity singleSelectCustomerActivity) {
        activity = singleSelectCustomerActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Saved before the page check, so the keyword is kept even while fragmentPages is empty.
        activity.searchKeyword = s.toString();
        if (activity.fragmentPages.size() != 0)
            ((SingleSelectCustomerFragment)activity.fragmentPages.get(activity.viewPager.getCurrentItem()).getFragment()).getListener().onKeywordChange(activity.searchKeyword);
    }
}
