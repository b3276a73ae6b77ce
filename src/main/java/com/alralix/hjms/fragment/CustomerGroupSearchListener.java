/*
 * Reloads the group screen when a group is chosen in CustomerFragment.
 */
package com.alralix.hjms.fragment;

class CustomerGroupSearchListener implements CustomerFragment.OnGroupSelectedListener {

    final CustomerGroupFragment fragment;

    CustomerGroupSearchListener(CustomerGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupSelected(String groupId) {
        // Does nothing until mainActivity is set. Views are rebuilt before the search runs, and
        // listeners are attached after it.
        if (this.fragment.mainActivity != null) {
            this.fragment.initViews();
            this.fragment.searchCustomers(groupId);
            this.fragment.setListeners();
        }
    }
}
