/*
 * Resets every pending filter choice in the activity's backup fields to "none" (-1, or an empty
 * property id) and clears the highlighted row in the feature, property, room and car adapters.
 */
package com.alralix.hjms.activity;

import android.view.View;

class ClearFiltersClickListener implements View.OnClickListener {
    final SearchBuildingResultActivity activity;

    ClearFiltersClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the backup copies change, so the applied filters and the shown list stay as they
        // are until the confirm button copies these values across and reloads.
        this.activity.featureIdBackup = -1;
        this.activity.propertyIdBackup = "";
        this.activity.bedroomIdBackup = -1;
        this.activity.trystCarBackup = -1;
        this.activity.featureSelectOneBackup = -1;
        this.activity.wuyeSelectBackup = -1;
        this.activity.featureSelectThreeBackup = -1;
        this.activity.featureSelectTwoBackup = -1;
        this.activity.featureAdapter.setPosition(-1);
        this.activity.featureAdapter.notifyDataSetChanged();
        this.activity.wuyeAdapter.setPosition(-1);
        this.activity.wuyeAdapter.notifyDataSetChanged();
        this.activity.roomAdapter.setPosition(-1);
        this.activity.roomAdapter.notifyDataSetChanged();
        this.activity.carAdapter.setPosition(-1);
        this.activity.carAdapter.notifyDataSetChanged();
    }
}
