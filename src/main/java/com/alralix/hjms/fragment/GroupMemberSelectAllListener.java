/*
 * Click handler for the select-all control that flips the current list between all checked and
 * none checked, depending on the fragment's allChecked flag. It updates checkedMap, the activity's
 * selected ids, the page entry at currentIndex and the image, then shows the count.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.R;

class GroupMemberSelectAllListener implements View.OnClickListener {
    final AddCustomerGroupMemberFragment fragment;

    GroupMemberSelectAllListener(AddCustomerGroupMemberFragment addCustomerGroupMemberFragment) {
        this.fragment = addCustomerGroupMemberFragment;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        if (!this.fragment.allChecked) {
            // Every row position is set to true, and each customer id is added unless already
            // present, so ids selected elsewhere are kept.
            while (i < this.fragment.sortedCustomers.size()) {
                this.fragment.checkedMap.put(Integer.valueOf(i), Boolean.valueOf(true));
                if (!this.fragment.activity.getSelectedIds().contains(this.fragment.sortedCustomers.get(i).getCustomerId())) {
                    this.fragment.activity.getSelectedIds().add(this.fragment.sortedCustomers.get(i).getCustomerId());
                }
                i++;
            }
            this.fragment.allChecked = true;
            this.fragment.activity.getPageCheckStates().set(this.fragment.currentIndex, Boolean.valueOf(true));
            this.fragment.adapter.setIsSelected(this.fragment.checkedMap);
            this.fragment.activity.getCheckAllImage().setImageResource(R.mipmap.all_check_selected);
        } else {
            // Clearing removes only this list's customer ids from the shared selection; other ids
            // stay.
            this.fragment.checkedMap.clear();
            int row = 0;
            while (row < this.fragment.sortedCustomers.size()) {
                this.fragment.activity.getSelectedIds().remove(this.fragment.sortedCustomers.get(row).getCustomerId());
                row++;
            }
            this.fragment.allChecked = false;
            this.fragment.activity.getPageCheckStates().set(this.fragment.currentIndex, Boolean.valueOf(false));
            this.fragment.adapter.setIsSelected(this.fragment.checkedMap);
            this.fragment.activity.getCheckAllImage().setImageResource(R.mipmap.all_check_unselected);
        }
        // The count covers the activity-wide selected ids, not only this page.
        this.fragment.activity.getSelectedNumberView().setText("" + this.fragment.activity.getSelectedIds().size());
    }
}
