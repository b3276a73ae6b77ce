/*
 * Opens BuildingDetailNewActivity for a tapped building and passes its id, its distance and a
 * fixed event id in the intent.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OverseasBuildingItemClickListener implements AdapterView.OnItemClickListener {
    OverseasBuildingItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    final OverSeasBuildingActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // The list has a header row, so item positions are shifted by one
        if (rowId >= 0L && this.activity.buildingList != null && this.activity.buildingList.size() > 0) {
            Intent intent = new Intent(this.activity.self, BuildingDetailNewActivity.class);
            // Example: the first building row arrives as position 1 and reads buildingList index
            // 0. The rowId check skips taps with a negative id, and the size check skips a null or
            // empty list.
            intent.putExtra("buildingId", this.activity.buildingList.get(position - 1).id);
            intent.putExtra("distance", this.activity.buildingList.get(position - 1).getDistance());
            intent.putExtra("eventId", "PAGE_HWFC");
            this.activity.launch(intent);
        }
    }
}
