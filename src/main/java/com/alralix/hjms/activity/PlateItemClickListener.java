/*
 * Applies a tapped plate from the area popup's second column. It closes the popup and takes the
 * district from the district adapter's selected index. It looks up the plate id and a display name
 * in that district's second list, marks the row, and passes the district id, plate id and name to
 * applyAreaSelection.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class PlateItemClickListener implements AdapterView.OnItemClickListener {

    final OverSeasBuildingActivity activity;

    PlateItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.areaWindow.dismiss();
        // This relies on the selected index being the district whose plates are shown, which
        // DistrictItemClickListener sets before filling this column.
        int districtIndex = this.activity.areaAdapter.getSelectedIndex();
        int districtId = this.activity.areaList.get(districtIndex).getId();

        int plateId;
        if ((this.activity.areaList.get(districtIndex).getSecondList() != null) && (this.activity.areaList.get(districtIndex).getSecondList().size() > 0)) {
            plateId = this.activity.areaList.get(districtIndex).getSecondList().get(position).getId();
        } else {
            // With no second list the plate id falls back to 0 and the name to null.
            plateId = 0;
        }

        // Plate id -1 stands for the whole district, so its name is used
        String areaName;
        if (plateId == -1) {
            areaName = this.activity.areaList.get(districtIndex).getName();
        } else if ((this.activity.areaList.get(districtIndex).getSecondList() != null) && (this.activity.areaList.get(districtIndex).getSecondList().size() > 0)) {
            areaName = this.activity.areaList.get(districtIndex).getSecondList().get(position).getName();
        } else {
            areaName = null;
        }

        // lastSubId keeps the row position, not the plate id.
        this.activity.lastSubId = position;
        this.activity.areaSubAdapter.setSelectedPosition(position);
        this.activity.areaSubAdapter.notifyDataSetChanged();
        this.activity.applyAreaSelection(districtId, plateId, areaName);
    }
}
