/*
 * Reacts to a tap in the district column of the area popup. It records the district's plate list
 * and id. A district with no plates closes the popup and is applied alone with plate id -1. A
 * district with plates is highlighted, and its plates are loaded into the second column through
 * updateAreaSubList.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.adapter.LeftMenuAdapter;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    final OverSeasBuildingActivity activity;

    DistrictItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedAreaSubList = this.activity.areaList.get(position).getSecondList();
        this.activity.lastDistrictId = this.activity.areaList.get(position).getId();

        if ((this.activity.selectedAreaSubList == null) || (this.activity.selectedAreaSubList.size() == 0)) {
            // A district without plates is searched directly
            this.activity.areaWindow.dismiss();
            Object districtName = this.activity.areaList.get(position).getName();
            this.activity.applyAreaSelection(this.activity.lastDistrictId, -1, (String) districtName);
        } else {
            this.activity.unusedAreaAdapter = ((LeftMenuAdapter) parent.getAdapter());

            // Tapping the district that is already highlighted does nothing, so the same plate
            // list is not reloaded.
            if (this.activity.unusedAreaAdapter.getSelectedIndex() != position) {
                this.activity.unusedAreaAdapter.setSelectedIndex(position);
                this.activity.unusedAreaAdapter.notifyDataSetChanged();
                this.activity.updateAreaSubList(this.activity.selectedAreaSubList, this.activity.areaSubAdapter);
            }
        }
    }
}
