/*
 * Filters the visible page of AddCustomerGroupMemberActivity as the user types, and keeps the text
 * in activity.keyword.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.alralix.hjms.fragment.AddCustomerGroupMemberFragment;

class AddCustomerGroupMemberSearchWatcher implements TextWatcher {

    final AddCustomerGroupMemberActivity activity;

   AddCustomerGroupMemberSearchWatcher(AddCustomerGroupMemberActivity activity) {
    this.activity = activity;
}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is saved before filtering, so the page listener can apply it again when
        // another tab is selected.
        activity.keyword = s.toString();
        // With no pages yet, only the keyword is stored; the current ViewPager item chooses which
        // fragment does the filtering.
        if (activity.pages.size() != 0) {
            AddCustomerGroupMemberFragment fragment = (AddCustomerGroupMemberFragment) activity.pages.get(
                    activity.viewPager.getCurrentItem()).getFragment();
            fragment.getSelectListener().onResult(activity.keyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
