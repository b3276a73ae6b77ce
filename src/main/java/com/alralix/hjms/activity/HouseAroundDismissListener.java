/*
 * Dismisses the activity's filter popup on click; the null check covers a click before any popup
 * has been created.
 */
package com.alralix.hjms.activity;

import android.view.View;

class HouseAroundDismissListener implements View.OnClickListener {
    final HouseAroundActivity activity;

    HouseAroundDismissListener(HouseAroundActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterPopup != null) {
            activity.filterPopup.dismiss();
        }
    }

}
