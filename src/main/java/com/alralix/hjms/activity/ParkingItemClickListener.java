/*
 * Stores a tapped carList grid item as the pending parking choice and highlights it. The choice
 * stays in snapshot fields until ConfirmFilterClickListener copies them into trystCar and
 * carPosition.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class ParkingItemClickListener implements AdapterView.OnItemClickListener {

    final OverSeasBuildingActivity activity;

    ParkingItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's int id becomes the id, while the position is kept for the highlight.
        this.activity.snapshotTrystCar = this.activity.carList.get(position).getId();
        this.activity.snapshotCarPosition = position;
        this.activity.carGridAdapter.setPosition(this.activity.snapshotCarPosition);
        this.activity.carGridAdapter.notifyDataSetChanged();
    }
}
