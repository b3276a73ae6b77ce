/*
 * Opens BuildingDetailNewActivity for a tapped building, passing its id, its distance and a fixed
 * page event id.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultBuildingItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBuildingResultActivity activity;

    SearchResultBuildingItemClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a negative id are ignored, and so is every tap while houseList is null or
        // empty, so no lookup is made into missing data.
        if ((id < 0L) || (this.activity.houseList == null) || (this.activity.houseList.size() <= 0))
            return;
        // the list has a header row, so the data index is one less than the position
        Intent intent = new Intent(this.activity, BuildingDetailNewActivity.class);
        // For example, position 1 opens houseList entry 0.
        intent.putExtra("buildingId", this.activity.houseList.get(position - 1).id);
        intent.putExtra("distance", this.activity.houseList.get(position - 1).getDistance());
        intent.putExtra("eventId", "PAGE_LPLB");
        this.activity.launch(intent);
    }
}
