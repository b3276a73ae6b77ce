/*
 * Finishes the single-select customer screen on click, then replaces the default exit animation
 * with push-right transitions.
 */
package com.alralix.hjms.activity;

import android.view.View;

import com.alralix.hjms.R;

class SingleSelectBackClickListener implements android.view.View.OnClickListener {
    final SingleSelectCustomerActivity activity;

    SingleSelectBackClickListener(SingleSelectCustomerActivity singleSelectCustomerActivity) {
        activity = singleSelectCustomerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // This must come directly after finish for the system to use these animations.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
