/*
 * Opens the detail screen for the building at the captured position, passing its id and distance.
 * It adds an event id that depends on whether the list sits inside AroundActivity.
 */
package com.alralix.hjms.adapter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.activity.AroundActivity;
import com.alralix.hjms.activity.BuildingDetailNewActivity;

class BuildingListClickListener implements View.OnClickListener {
    final BuildingListAdapter adapter;
    final int position;

    BuildingListClickListener(final BuildingListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Clicks are ignored when the list is null or the position lies beyond its current size,
        // for example after the list has shrunk.
        if (adapter.items != null && position < adapter.items.size()) {
            Intent intent = new Intent(adapter.context, BuildingDetailNewActivity.class);
            intent.putExtra("buildingId", adapter.items.get(position).getId());
            intent.putExtra("distance", adapter.items.get(position).distance);
            // The event id is "PAGE_LCZY" when the host context is an AroundActivity and
            // "PAGE_LPLB" for every other context.
            if (adapter.context instanceof AroundActivity) {
                intent.putExtra("eventId", "PAGE_LCZY");
            } else {
                intent.putExtra("eventId", "PAGE_LPLB");
            }
            adapter.context.startActivity(intent);
        }
    }
}
