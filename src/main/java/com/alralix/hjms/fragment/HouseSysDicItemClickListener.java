/*
 * Records a feature choice in the filter popup as pending, keeping the parsed ID and the row
 * index, then highlights that row.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.SysDic;

class HouseSysDicItemClickListener implements AdapterView.OnItemClickListener {

    final HouseFragment fragment;

    HouseSysDicItemClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Integer.parseInt turns code "12" into 12 and throws NumberFormatException for a code
        // that is not a whole number.
        this.fragment.lastFeatureId = Integer.parseInt(this.fragment.featureItems.get(position).getCode());
        this.fragment.savedFeatureId = position;
        this.fragment.featureAdapter.setPosition(this.fragment.savedFeatureId);
        this.fragment.featureAdapter.notifyDataSetChanged();
    }
}
