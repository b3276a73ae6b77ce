/*
 * Handles a click on a favourite-building row by copying that row's building data into Intent
 * extras and starting the customer-filing screen from the adapter's context.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.AddFillingCustomerActivity;

/**
 * Opens AddFillingCustomerActivity with the building's fields for the row at position, read from
 * the adapter's list when clicked, and the commission shown in that row.
 */
class BuildingCustomerClickListener implements View.OnClickListener {
    final FavoriteBuildingAdapter adapter;
    final int position;
    final FavoriteBuildingAdapter.BuildingHolder holder;

    BuildingCustomerClickListener(FavoriteBuildingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // This captures whichever holder the adapter has at this moment, so the listener must be
        // built while adapter.holder belongs to this row. The commission extra is that holder's
        // text at click time.
        this.holder = adapter.holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context,
                AddFillingCustomerActivity.class);
        // Appending an empty string turns the id into a String, so the receiving screen gets
        // "buildingId" as a String extra.
        intent.putExtra("buildingId", adapter.items.get(position).getId()+"");
        intent.putExtra("customerVisitEnable",adapter.items.get(position).getCustomerVisitEnable());
        intent.putExtra("mechanismType",adapter.items.get(position).getMechanismType());
        intent.putExtra("mechanismText",adapter.items.get(position).getMechanismText());
        intent.putExtra("buildingName",adapter.items.get(position).getName());
        //距离
        intent.putExtra("distance",adapter.items.get(position).getDistance());
        //佣金
        intent.putExtra("commission",holder.commission.getText().toString());
        //核心卖点
        intent.putExtra("feature",adapter.firstSegment(adapter.items.get(position).getFeatureTag()));
        intent.putExtra("fromActivity","AddFillingCustomerActivity");
        adapter.context.startActivity(intent);
    }
}
