/*
 * Back button handler that closes AddCustomerGroupMemberActivity with a slide-right animation.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.R;

class AddCustomerGroupMemberBackListener implements View.OnClickListener {

    final AddCustomerGroupMemberActivity context;

   AddCustomerGroupMemberBackListener(AddCustomerGroupMemberActivity activity) {
    context = activity;
}

    @Override
    public void onClick(View view) {
        context.finish();
        // The transition override has to follow finish() directly to apply to this exit.
        context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
