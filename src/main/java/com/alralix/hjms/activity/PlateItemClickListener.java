package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a tap in the plate column. It closes areaWindow and searches the district selected in
 * areaAdapter with the tapped plate.
 */
class PlateItemClickListener implements AdapterView.OnItemClickListener {

    final OverSeasBuildingActivity activity;

    PlateItemClickListener(OverSeasBuildingActivity paramBuildingActivity) {
        this.activity = paramBuildingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.activity.areaWindow.dismiss();
        // The district comes from areaAdapter's selected index, not from this tap.
        int i = this.activity.areaAdapter.getSelectedIndex();
        int j = this.activity.areaList.get(i).getId();

        int k;
        if ((this.activity.areaList.get(i).getSecondList() != null) && (this.activity.areaList.get(i).getSecondList().size() > 0)) {
            k = this.activity.areaList.get(i).getSecondList().get(paramInt).getId();
        } else {
            // Plate id 0 means the district has no plates, which is different from -1 for "不限".
            // The name is then null.
            k = 0;
        }

        // Plate id -1 stands for the whole district, so its name is used
        String str;
        if (k == -1) {
            str = this.activity.areaList.get(i).getName();
        } else if ((this.activity.areaList.get(i).getSecondList() != null) && (this.activity.areaList.get(i).getSecondList().size() > 0)) {
            str = this.activity.areaList.get(i).getSecondList().get(paramInt).getName();
        } else {
            str = null;
        }

        // lastSubId holds the plate's position in the list, not its id.
        this.activity.lastSubId = paramInt;
        this.activity.areaSubAdapter.setSelectedPosition(paramInt);
        this.activity.areaSubAdapter.notifyDataSetChanged();
        this.activity.applyAreaSelection(j, k, str);
    }
}
