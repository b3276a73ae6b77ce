/*
 * Records the check box state for the photo page now shown, storing true or false in selectionMap
 * under currentPage, so each page keeps its own choice.
 */
package com.alralix.hjms.activity;

import android.widget.CompoundButton;

class LookPhotoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LookPhotoActivity activity;

    LookPhotoCheckedListener(LookPhotoActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity. selectionMap.put(activity.currentPage, true);
        } else {
            activity. selectionMap.put(activity.currentPage, false);
        }
    }

}
