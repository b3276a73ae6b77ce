/*
 * Re-requests the favourite list on click via requestFavorites with load-more off and the other
 * two flags set to true.
 */
package com.alralix.hjms.activity;

import android.view.View;

class BuildingRefreshClickListener implements View.OnClickListener {
    final MyBuildingActivity activity;

    BuildingRefreshClickListener(MyBuildingActivity myBuildingActivity) {
        this.activity = myBuildingActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestFavorites(false, true, true);
    }
}
