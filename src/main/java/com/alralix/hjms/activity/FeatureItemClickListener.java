package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped feature cell as pending. Nothing is applied until confirm. Grid positions map
 * directly to list indexes, with no header offset.
 */
class FeatureItemClickListener implements AdapterView.OnItemClickListener {

    final OverSeasBuildingActivity activity;

    FeatureItemClickListener(OverSeasBuildingActivity paramBuildingActivity) {
        this.activity = paramBuildingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The code must parse as an int. A non-numeric code throws before either snapshot field is
        // set.
        this.activity.snapshotFeatureId = Integer.parseInt(this.activity.featureGridList.get(paramInt).getCode());
        this.activity.snapshotFeaturePosition = paramInt;
        this.activity.featureGridAdapter.setPosition(this.activity.snapshotFeaturePosition);
        this.activity.featureGridAdapter.notifyDataSetChanged();
    }
}
