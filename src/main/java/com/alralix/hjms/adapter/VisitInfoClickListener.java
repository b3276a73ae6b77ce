/*
 * Handles clicks on a row's visit-info panel. The adapter's context must be a
 * SelectBuildingActivity, or the casts throw. The holder is read from adapter.holder at
 * construction, and that is the row just bound, because BuildingAdapter creates this listener
 * right after setting holder.
 */
package com.alralix.hjms.adapter;

import android.view.View;

import com.alralix.hjms.activity.SelectBuildingActivity;

/**
 * Opens the visit dialog for this row's building and gives the activity this row's checkbox.
 */
class VisitInfoClickListener implements View.OnClickListener {
    final BuildingAdapter adapter;
    final int position;
    final BuildingAdapter.BuildingViewHolder holder;

    VisitInfoClickListener(BuildingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.holder = adapter.holder;
    }

    @Override
    public void onClick(View v) {
        ((SelectBuildingActivity) adapter.context).showVisitDialog(adapter.items.get(position).getBuildingId(), position);
        ((SelectBuildingActivity) adapter.context).setCheckBox(holder.checkBox);
    }
}
