/*
 * On its first refresh only, tells the CustomerFragment at index 2 of the main activity's fragment
 * list to report list position 0. It then flips loaded so later refreshes do nothing.
 */
package com.alralix.hjms.fragment;

class GroupSelectHandler implements CustomerFragment.OnRefreshListener {
    final CustomerGroupFragment groupFragment;

    GroupSelectHandler(CustomerGroupFragment customerGroupFragment) {
        groupFragment = customerGroupFragment;
    }

    @Override
    public void onRefresh() {
        if (!groupFragment.loaded) {
            ((CustomerFragment) groupFragment.mainActivity.getFragments().get(2)).getGroupSelectListener().onPositionChanged(0);
            CustomerGroupFragment fragment = groupFragment;
            fragment.loaded = !fragment.loaded;
        }
    }
}
