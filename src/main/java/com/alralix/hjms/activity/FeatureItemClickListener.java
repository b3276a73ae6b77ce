/*
 * Stores a tapped feature grid item as the pending feature choice. Its numeric code and position
 * stay in snapshot fields until confirmed.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class FeatureItemClickListener implements AdapterView.OnItemClickListener {

    final OverSeasBuildingActivity activity;

    FeatureItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        this.activity.snapshotFeatureId = Integer.parseInt(this.activity.featureGridList.get(position).getCode());
        this.activity.snapshotFeaturePosition = position;
        this.activity.featureGridAdapter.setPosition(this.activity.snapshotFeaturePosition);
        this.activity.featureGridAdapter.notifyDataSetChanged();
    }
}
