/*
 * Closes the activity's area popup on a click. The null check makes the click do nothing while
 * areaWindow has not been created.
 */
package com.alralix.hjms.activity;

import android.view.View;

class AreaPopupDismissClickListener implements View.OnClickListener {

    final OverSeasBuildingActivity activity;

    AreaPopupDismissClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.areaWindow != null) {
            this.activity.areaWindow.dismiss();
        }
    }
}
