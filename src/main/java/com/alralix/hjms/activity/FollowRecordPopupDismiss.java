/*
 * Runs whenever the filter popup closes. It clears the activity's popup reference, so later clicks
 * see no open popup, and restores the down arrow.
 */
package com.alralix.hjms.activity;

import android.widget.ImageView;
import android.widget.PopupWindow;

class FollowRecordPopupDismiss implements PopupWindow.OnDismissListener {
    final FollowRecordActivity activity;
    final ImageView arrow;
    
    FollowRecordPopupDismiss(FollowRecordActivity activity, ImageView arrow) {
        this.activity = activity;
        this.arrow = arrow;
    }

    @Override
    public void onDismiss() {
        activity.filterPopup = null;
        arrow.setBackgroundDrawable(activity.downArrowDrawable);
    }

}
