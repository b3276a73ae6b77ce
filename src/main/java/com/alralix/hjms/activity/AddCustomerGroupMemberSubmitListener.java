/*
 * Submit button handler that sends members for AddCustomerGroupMemberActivity only when at least
 * one id is selected.
 */
package com.alralix.hjms.activity;

import android.view.View;

class AddCustomerGroupMemberSubmitListener implements View.OnClickListener {

    final AddCustomerGroupMemberActivity activity;

   AddCustomerGroupMemberSubmitListener(AddCustomerGroupMemberActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(View view) {
        // An empty selection shows a prompt toast instead.
        if (activity.selectedIds.size() == 0) {
            activity.showToastText("请先选择客户");
        } else {
            activity.submitMembers();
        }
    }
}
