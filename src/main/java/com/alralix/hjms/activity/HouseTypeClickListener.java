/*
 * Opens CheepHouseDetailActivity for a tapped house type, passing the whole list, the tapped
 * position, the estate name and type "1".
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class HouseTypeClickListener implements AdapterView.OnItemClickListener {
    final BuildingDetailNewActivity activity;
    final List houseList;

	HouseTypeClickListener(BuildingDetailNewActivity activity, List houseList) {
		this.activity = activity;
		this.houseList = houseList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.sendAppEvent(activity, "PAGE_LPXQ", "EVENT_HXXQ");
		Intent intent = new Intent(activity, CheepHouseDetailActivity.class);
		// The cast needs houseList to be an ArrayList, which is sent as a Serializable extra; the
		// estate name needs buildingInfo to hold an estate.
		intent.putExtra("HouseList", (ArrayList) houseList);
		intent.putExtra("buildingName", activity.buildingInfo.getEstate().getName());
		intent.putExtra("position", position);
		intent.putExtra("type", "1");
		activity.launch(intent);
	}
}
