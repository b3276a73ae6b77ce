/*
 * Stores a tapped wuyeList grid item as the pending property choice and highlights it. The choice
 * is kept in snapshot fields and takes effect only when ConfirmFilterClickListener copies them.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class AcreageItemClickListener implements AdapterView.OnItemClickListener {

    AcreageItemClickListener(OverSeasBuildingActivity activity) {
        this.activity = activity;
    }

    final OverSeasBuildingActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item's code string becomes the id, while the position is kept separately for the
        // grid highlight.
        this.activity.snapshotPropertyId = this.activity.wuyeList.get(position).getCode();
        this.activity.snapshotWuyePosition = position;
        this.activity.wuyeGridAdapter.setPosition(this.activity.snapshotWuyePosition);
        this.activity.wuyeGridAdapter.notifyDataSetChanged();
    }
}
