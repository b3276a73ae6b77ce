/*
 * Re-requests the appraisal list when the view is clicked, calling requestAppraises with load-more
 * off and both other flags true.
 */
package com.alralix.hjms.activity;

import android.view.View;

class AppraiseRefreshClickListener implements View.OnClickListener {
    final MyAppraiseActivity activity;

    AppraiseRefreshClickListener(MyAppraiseActivity myAppraiseActivity) {
        this.activity = myAppraiseActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestAppraises(false, true, true);
    }
}
