/*
 * Click handler that makes BuildingDynamicListActivity run loadEstateDetail again, restarting its
 * data load.
 */
package com.alralix.hjms.activity;

import android.view.View;

class DynamicListClickListener implements View.OnClickListener {
    final BuildingDynamicListActivity activity;

    DynamicListClickListener(BuildingDynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadEstateDetail();
    }
}
