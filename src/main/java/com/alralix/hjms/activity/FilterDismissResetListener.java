/*
 * Forgets the filter popup once it closes by clearing the activity's reference; no filter state or
 * tab styling is touched.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

class FilterDismissResetListener implements PopupWindow.OnDismissListener {
    final SearchBuildingResultActivity activity;

    FilterDismissResetListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.filterPopup = null;
    }
}
