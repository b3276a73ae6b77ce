/*
 * Records a tapped car option as a pending choice: its id goes to trystCarBackup and its row to
 * featureSelectTwoBackup, and the car adapter highlights that row.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.IdName;

class TrystCarItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBuildingResultActivity activity;

    TrystCarItemClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Once confirmed, this row also counts toward the "更多" tab, since featureSelectTwo is one
        // of the four selections counted there.
        this.activity.trystCarBackup = this.activity.carData.get(position).getId();
        this.activity.featureSelectTwoBackup = position;
        this.activity.carAdapter.setPosition(this.activity.featureSelectTwoBackup);
        this.activity.carAdapter.notifyDataSetChanged();
    }
}
