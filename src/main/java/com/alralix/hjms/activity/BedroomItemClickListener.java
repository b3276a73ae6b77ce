/*
 * Stores a tapped roomList grid item as the pending bedroom choice and highlights it. The choice
 * stays in snapshot fields until ConfirmFilterClickListener copies them.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class BedroomItemClickListener implements AdapterView.OnItemClickListener {
    final OverSeasBuildingActivity activity;

    BedroomItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's int id becomes the id, while the position is kept separately for the grid
        // highlight.
        this.activity.snapshotBedroomId = this.activity.roomList.get(position).getId();
        this.activity.snapshotRoomPosition = position;
        this.activity.roomGridAdapter.setPosition(this.activity.snapshotRoomPosition);
        this.activity.roomGridAdapter.notifyDataSetChanged();
    }
}
