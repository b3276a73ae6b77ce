/*
 * On a click, removes the row's building from the app's recent list. It scans for the first entry
 * whose buildingId equals the row item's, removes it, stores the list back with setRecentList and
 * reloads the adapter with that same list. When no entry matches, nothing changes.
 */
package com.alralix.hjms.adapter;

import android.view.View;

import com.alralix.hjms.HjmsApp;

class DeleteClickListener implements View.OnClickListener {
    final DeleteBuildingAdapter adapter;
    final int position;

    DeleteClickListener(DeleteBuildingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.cachedBuildings = HjmsApp.getInstance().getRecentList();
        for (int recentIndex = 0; recentIndex < adapter.cachedBuildings.size(); recentIndex++) {
            if (adapter.cachedBuildings.get(recentIndex).buildingId.equals(adapter.items.get(position).buildingId)) {
                adapter.cachedBuildings.remove(recentIndex);
                HjmsApp.getInstance().setRecentList(adapter.cachedBuildings);
                adapter.update(adapter.cachedBuildings);
                break;
            }
        }
    }
}
