/*
 * Toggles a customer row's checkbox on click and keeps three stores in step: the fragment's
 * checkedMap keyed by row position, the activity's selected id list, and the current page's
 * all-checked flag with its image. It ends by passing checkedMap to the adapter and showing the
 * activity-wide selection count.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.alralix.hjms.R;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
    final AddCustomerGroupMemberFragment fragment;

    GroupMemberItemClickListener(AddCustomerGroupMemberFragment addCustomerGroupMemberFragment) {
        this.fragment = addCustomerGroupMemberFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's checkbox is kept in the fragment's shared checkBox field, replacing
        // the one from the previous click.
        this.fragment.checkBox = (CheckBox) view.findViewById(R.id.cb_customer_select);
        this.fragment.checkBox.toggle();
        if (this.fragment.checkBox.isChecked()) {
            this.fragment.checkedMap.put(Integer.valueOf(position), Boolean.valueOf(this.fragment.checkBox.isChecked()));
            // A customer id that is already selected is not added a second time.
            if (!this.fragment.activity.getSelectedIds().contains(this.fragment.sortedCustomers.get(position).getCustomerId())) {
                this.fragment.activity.getSelectedIds().add(this.fragment.sortedCustomers.get(position).getCustomerId());
            }
            // All-checked is set only when checkedMap holds as many entries as customers does, as
            // with 5 of 5.
            if (this.fragment.checkedMap.size() == this.fragment.customers.size()) {
                this.fragment.allChecked = true;
                this.fragment.activity.getPageCheckStates().set(this.fragment.viewPager.getCurrentItem(), Boolean.valueOf(true));
                this.fragment.activity.getCheckAllImage().setImageResource(R.mipmap.all_check_selected);
            }
        } else {
            // Unchecking always clears the page's all-checked flag and image, even when the
            // position was not in the map.
            if (this.fragment.checkedMap.containsKey(Integer.valueOf(position))) {
                this.fragment.checkedMap.remove(Integer.valueOf(position));
                this.fragment.activity.getSelectedIds().remove(this.fragment.sortedCustomers.get(position).getCustomerId());
            }
            this.fragment.allChecked = false;
            this.fragment.activity.getPageCheckStates().set(this.fragment.viewPager.getCurrentItem(), Boolean.valueOf(false));
            this.fragment.activity.getCheckAllImage().setImageResource(R.mipmap.all_check_unselected);
        }
        if (this.fragment.checkBox.isChecked()) {
            this.fragment.checkBox.setChecked(true);
        } else {
            this.fragment.checkBox.setChecked(false);
        }
        this.fragment.adapter.setIsSelected(this.fragment.checkedMap);
        this.fragment.activity.getSelectedNumberView().setText("" + this.fragment.activity.getSelectedIds().size());
    }
}
