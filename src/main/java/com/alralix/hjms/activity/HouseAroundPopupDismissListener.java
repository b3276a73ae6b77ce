/*
 * Clears the activity's filterPopup reference when a popup closes, without the header refresh done
 * by HouseAroundFilterDismissListener.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

class HouseAroundPopupDismissListener implements PopupWindow.OnDismissListener {
    final HouseAroundActivity activity;

    HouseAroundPopupDismissListener(HouseAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterPopup = null;
    }
}
