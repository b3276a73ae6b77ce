/*
 * Resets the four pending "more" filter choices to unselected and clears the highlight in each of
 * the four grids. Only snapshot fields change, so the applied filters and the list stay as they
 * are until a confirm copies these values.
 */
package com.alralix.hjms.activity;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
    ClearFilterClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    final OverSeasBuildingActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.snapshotFeatureId = -1;
        // -1 marks "nothing selected" for ids and positions. The property id uses an empty string
        // instead, which the confirm check tests with TextUtils.isEmpty.
        this.activity.snapshotPropertyId = "";
        this.activity.snapshotBedroomId = -1;
        this.activity.snapshotTrystCar = -1;
        this.activity.snapshotFeaturePosition = -1;
        this.activity.snapshotWuyePosition = -1;
        this.activity.snapshotRoomPosition = -1;
        this.activity.snapshotCarPosition = -1;
        this.activity.featureGridAdapter.setPosition(-1);
        this.activity.featureGridAdapter.notifyDataSetChanged();
        this.activity.wuyeGridAdapter.setPosition(-1);
        this.activity.wuyeGridAdapter.notifyDataSetChanged();
        this.activity.roomGridAdapter.setPosition(-1);
        this.activity.roomGridAdapter.notifyDataSetChanged();
        this.activity.carGridAdapter.setPosition(-1);
        this.activity.carGridAdapter.notifyDataSetChanged();
    }
}
