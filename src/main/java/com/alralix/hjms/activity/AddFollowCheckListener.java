/*
 * Mirrors a check box of AddFollowActivity into two fields: confirmChecked follows the box, and
 * confirmVisible is 1 when checked and 2 when not.
 */
package com.alralix.hjms.activity;

import android.widget.CompoundButton;

class AddFollowCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddFollowActivity activity;

   AddFollowCheckListener(AddFollowActivity activity) {
    this.activity = activity;
}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.confirmVisible = 1;
            activity.confirmChecked = true;
        } else {
            activity.confirmVisible = 2;
            activity.confirmChecked = false;
        }
    }
}
