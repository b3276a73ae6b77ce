package com.alralix.hjms.activity;

import android.view.View;

/**
 * Closes areaWindow when tapped. If the window is null, nothing happens.
 */
class DismissPopupClickListener2 implements View.OnClickListener {

    final OverSeasBuildingActivity activity;

    DismissPopupClickListener2(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.areaWindow != null) {
            this.activity.areaWindow.dismiss();
        }
    }
}
