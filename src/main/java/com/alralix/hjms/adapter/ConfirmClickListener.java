/*
 * Handles a click on a row's confirming-agent panel. It asks the adapter's context, which must be
 * a SelectBuildingActivity or the cast throws, to show the agent dialog for the row's confirm list
 * and position. It then gives the activity the checkbox of the holder captured at construction.
 */
package com.alralix.hjms.adapter;

import android.view.View;

import com.alralix.hjms.activity.SelectBuildingActivity;

class ConfirmClickListener implements View.OnClickListener {
    final BuildingAdapter adapter;
    final int position;
    final BuildingAdapter.BuildingViewHolder holder;

    ConfirmClickListener(BuildingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.holder = adapter.holder;
    }

    @Override
    public void onClick(View v) {
        ((SelectBuildingActivity) adapter.context).showConfirmUserDialog(adapter.items.get(position).getConfirmListBeans(), position);
        ((SelectBuildingActivity) adapter.context).setCheckBox(holder.checkBox);
    }
}
