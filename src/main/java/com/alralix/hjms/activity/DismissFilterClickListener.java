/*
 * Closes the filter popup if it is open; with no popup showing, the click is ignored.
 */
package com.alralix.hjms.activity;

import android.view.View;

class DismissFilterClickListener implements View.OnClickListener {
    final SearchBuildingResultActivity activity;

    DismissFilterClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	if(this.activity.filterPopup != null) {
            this.activity.filterPopup.dismiss();
        }
    }
}
