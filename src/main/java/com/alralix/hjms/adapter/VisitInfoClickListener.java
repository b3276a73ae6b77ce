package com.alralix.hjms.adapter;

import android.view.View;

import com.alralix.hjms.activity.SelectBuildingActivity;

/**
 * Opens the visit dialog for this row's building and gives the activity the checkbox of the most
 * recently bound row.
 */
class VisitInfoClickListener implements View.OnClickListener {
    final BuildingAdapter adapter;
    final int position;

    /**
     * Requires adapter.context to be a SelectBuildingActivity, or the cast fails on click.
     */
    VisitInfoClickListener(BuildingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((SelectBuildingActivity) adapter.context).showVisitDialog(adapter.items.get(position).getBuildingId(), position);
        ((SelectBuildingActivity) adapter.context).setCheckBox(adapter.holder.checkBox);
    }
}
