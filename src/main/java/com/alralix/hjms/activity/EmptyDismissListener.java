/*
 * Dismiss listener whose onDismiss is empty, so closing its popup changes no activity state.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

class EmptyDismissListener implements PopupWindow.OnDismissListener {

    final OverSeasBuildingActivity activity;

    EmptyDismissListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
