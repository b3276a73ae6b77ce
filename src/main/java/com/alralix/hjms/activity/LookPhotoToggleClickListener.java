/*
 * Toggles the two layouts on each click, using loaded as the flag.
 */
package com.alralix.hjms.activity;

import android.view.View;

class LookPhotoToggleClickListener implements View.OnClickListener {

    final LookPhotoActivity activity;

    LookPhotoToggleClickListener(LookPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When loaded is true, both layouts become visible and loaded flips to false; otherwise
        // both are set to GONE and it flips to true.
        if (activity.loaded) {
            activity.lookLayout.setVisibility(View.VISIBLE);
            activity.rootLayout.setVisibility(View.VISIBLE);
            activity. loaded = false;
        } else {
            activity.lookLayout.setVisibility(View.GONE);
            activity.rootLayout.setVisibility(View.GONE);
            activity.loaded = true;
        }
    }
}
