/*
 * Records a tapped feature as a pending choice: its code, parsed to an int, goes to
 * featureIdBackup and its row to featureSelectOneBackup, and the adapter highlights that row.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.SysDic;

class SearchResultFeatureItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBuildingResultActivity activity;

    SearchResultFeatureItemClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Integer.parseInt throws NumberFormatException for a code that is not a whole number, so
        // feature codes must be numeric strings.
        this.activity.featureIdBackup =  Integer.parseInt(this.activity.featureData.get(position).getCode());
        this.activity.featureSelectOneBackup = position;
        this.activity.featureAdapter.setPosition(this.activity.featureSelectOneBackup);
        this.activity.featureAdapter.notifyDataSetChanged();
    }
}
