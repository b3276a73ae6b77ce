/*
 * Records a tapped bedroom row as a pending choice and redraws the room list so its highlight
 * follows the tap.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.BedroomItem;

class SearchResultBedroomItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBuildingResultActivity activity;

    SearchResultBedroomItemClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A pending choice only: the bedroom id plus its position, kept in
        // featureSelectThreeBackup. Confirm copies both.
        this.activity.bedroomIdBackup = this.activity.roomData.get(position).getId();
        this.activity.featureSelectThreeBackup = position;
        // The position goes to the adapter first, then notifyDataSetChanged makes the list rebind
        // its rows with it.
        this.activity.roomAdapter.setPosition(this.activity.featureSelectThreeBackup);
        this.activity.roomAdapter.notifyDataSetChanged();
    }
}
