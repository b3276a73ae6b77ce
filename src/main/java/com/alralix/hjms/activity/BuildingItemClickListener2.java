package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens BuildingDetailNewActivity for the tapped building, passing its id, its distance and the
 * event id "PAGE_HWFC".
 */
class BuildingItemClickListener2 implements AdapterView.OnItemClickListener {
    BuildingItemClickListener2(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    final OverSeasBuildingActivity activity;

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The list has a header row, so item positions are shifted by one
        if (paramLong >= 0L && this.activity.buildingList != null && this.activity.buildingList.size() > 0) {
            // Because of the header offset, position 1 maps to buildingList.get(0). Rows with a
            // negative id were already skipped by the check above.
            Intent localIntent = new Intent(this.activity.self, BuildingDetailNewActivity.class);
            localIntent.putExtra("buildingId", this.activity.buildingList.get(paramInt - 1).id);
            localIntent.putExtra("distance", this.activity.buildingList.get(paramInt - 1).getDistance());
            localIntent.putExtra("eventId", "PAGE_HWFC");
            this.activity.launch(localIntent);
        }
    }
}
