/*
 * Turns a long press on a favourite row into showCancelDialog for position - 1, the same one-row
 * offset BuildingItemClickListener applies; returning true consumes the press.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class BuildingLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyBuildingActivity activity;

    BuildingLongClickListener(MyBuildingActivity myBuildingActivity) {
        this.activity = myBuildingActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int posion, long id) {
        this.activity.showCancelDialog(posion - 1);
        return true;
    }
}
