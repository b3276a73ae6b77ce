package com.alralix.hjms.fragment;

import com.alralix.hjms.activity.AddCustomerGroupMemberActivity;

class GroupMemberSearchWatcher implements AddCustomerGroupMemberActivity.StringCallback {
    final AddCustomerGroupMemberFragment fragment;

    GroupMemberSearchWatcher(AddCustomerGroupMemberFragment addCustomerGroupMemberFragment) {
        this.fragment = addCustomerGroupMemberFragment;
    }

    @Override
    public void onResult(String keyword) {
        // Does nothing while hostActivity is null. Otherwise it rebuilds the views, loads
        // customers for keyword, then sets the listeners.
        if (this.fragment.hostActivity != null) {
            this.fragment.initViews();
            this.fragment.loadCustomers(keyword);
            this.fragment.setListeners();
        }
    }
}
