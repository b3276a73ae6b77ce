/*
 * Opens CustomerReportedActivity for the building at a fixed row position. The only extra is that
 * building's id, sent as the String "reportedId" and read from the adapter's list when the row is
 * clicked.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.CustomerReportedActivity;

class BuildingReportClickListener implements View.OnClickListener {
    final FavoriteBuildingAdapter adapter;
    final int position;
    BuildingReportClickListener(FavoriteBuildingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        intent.putExtra("reportedId",adapter.items.get(position).getId()+"");
        intent.setClass(adapter.context, CustomerReportedActivity.class);
        adapter.context.startActivity(intent);
    }
}
