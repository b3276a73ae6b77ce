/*
 * Click handler that closes the follow-record filter popup, if one is open, and resets the given
 * arrow image to the down-arrow drawable.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.ImageView;

class FollowRecordDismissClick implements View.OnClickListener {
    final FollowRecordActivity activity;
    final ImageView view;
    FollowRecordDismissClick(FollowRecordActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A null popup means none is open, so the click does nothing.
        if (activity.filterPopup != null) 
        {
            activity.filterPopup.dismiss();
            view.setBackgroundDrawable(activity.downArrowDrawable);
        }

    }

}
