package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped roomList entry as pending, with its id in snapshotBedroomId and its position.
 * ConfirmFilterClickListener applies it.
 */
class BedroomItemClickListener implements AdapterView.OnItemClickListener {
    final OverSeasBuildingActivity activity;

    BedroomItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.activity.snapshotBedroomId = this.activity.roomList.get(paramInt).getId();
        this.activity.snapshotRoomPosition = paramInt;
        this.activity.roomGridAdapter.setPosition(this.activity.snapshotRoomPosition);
        this.activity.roomGridAdapter.notifyDataSetChanged();
    }
}
