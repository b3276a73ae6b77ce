/*
 * Handles a tap on a first-level area in the filter popup. An area with an empty or null sub-list
 * is applied at once with sub-id -1 and the popup is closed. Otherwise the area is highlighted and
 * its sub-list is pushed into popupDistrictAdapter for a second choice.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.adapter.LeftMenuAdapter;

class HouseAroundAreaItemClickListener implements AdapterView.OnItemClickListener {
    final HouseAroundActivity activity;

    HouseAroundAreaItemClickListener(HouseAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The sub-list and the area id are stored on the activity before branching, so both paths
        // leave lastDistrictId set to the tapped area.
        activity.subDistrictBuildingList = activity.priceAreaList.get(position).getSecondList();
        activity.lastDistrictId = activity.priceAreaList.get(position).getId();
        if (activity.subDistrictBuildingList == null || activity.subDistrictBuildingList.size() == 0) {
            activity.filterPopup.dismiss();
            String areaName = activity.priceAreaList.get(position).getName();
            activity.onAreaSelected(activity.lastDistrictId, -1, areaName);
        } else {
            activity.areaListAdapter = (LeftMenuAdapter) adapterView.getAdapter();
            // Tapping the area that is already selected changes nothing, so the district list is
            // not rebuilt.
            if (activity.areaListAdapter.getSelectedIndex() != position) {
                activity.areaListAdapter.setSelectedIndex(position);
                activity.areaListAdapter.notifyDataSetChanged();
                activity.updateDistrictList(activity.subDistrictBuildingList, activity.popupDistrictAdapter);
            }
        }
    }
}
