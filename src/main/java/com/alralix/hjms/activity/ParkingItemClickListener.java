package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped carList entry as pending, with its id in snapshotTrystCar and its position.
 * ConfirmFilterClickListener applies it.
 */
class ParkingItemClickListener implements AdapterView.OnItemClickListener {

    final OverSeasBuildingActivity activity;

    ParkingItemClickListener(OverSeasBuildingActivity paramBuildingActivity) {
        this.activity = paramBuildingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.activity.snapshotTrystCar = this.activity.carList.get(paramInt).getId();
        this.activity.snapshotCarPosition = paramInt;
        this.activity.carGridAdapter.setPosition(this.activity.snapshotCarPosition);
        this.activity.carGridAdapter.notifyDataSetChanged();
    }
}
