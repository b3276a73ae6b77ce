/*
 * Records a tapped property type as a pending choice: its code goes to propertyIdBackup and its
 * row to wuyeSelectBackup, and the adapter highlights that row.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.PropertyDic;

class PropertyTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBuildingResultActivity activity;

    PropertyTypeItemClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes wuyeData directly, so that list must line up with the adapter's rows;
        // the choice applies only once the confirm button copies it across.
        this.activity.propertyIdBackup = this.activity.wuyeData.get(position).getCode();
        this.activity.wuyeSelectBackup = position;
        this.activity.wuyeAdapter.setPosition(this.activity.wuyeSelectBackup);
        this.activity.wuyeAdapter.notifyDataSetChanged();
    }
}
