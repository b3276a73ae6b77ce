/*
 * Handles the add button of a customer group screen. Group ID "0" opens the new-customer form. Any
 * other group opens the member picker with the group ID and the fragment's current customerIds.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.AddCustomerActivity;
import com.alralix.hjms.activity.AddCustomerGroupMemberActivity;

class CustomerGroupAddClickListener implements View.OnClickListener {

    final CustomerGroupFragment fragment;

    CustomerGroupAddClickListener(CustomerGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The constant is on the left of equals, so a null groupId takes the member-picker branch
        // instead of throwing.
        if ("0".equals(this.fragment.groupId)) {
            this.fragment.launch(new Intent(this.fragment.getActivity(), AddCustomerActivity.class));
            return;
        }
        Intent addMemberIntent = new Intent(this.fragment.getActivity(), AddCustomerGroupMemberActivity.class);
        addMemberIntent.putExtra("groupId", this.fragment.groupId);
        addMemberIntent.putStringArrayListExtra("customerIdList", this.fragment.customerIds);
        this.fragment.launch(addMemberIntent);
    }
}
