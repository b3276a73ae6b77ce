/*
 * Records a property-type choice in the filter popup as pending, keeping the item's code and its
 * row index, then highlights the row.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.PropertyDic;

class HouseSubDicItemClickListener implements AdapterView.OnItemClickListener {

    final HouseFragment fragment;

    HouseSubDicItemClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The code is a string, so the apply step tests it with isEmpty rather than against -1.
        // The row index maps straight to propertyItems, which gets no 不限 entry.
        this.fragment.lastPropertyId = this.fragment.propertyItems.get(position).getCode();
        this.fragment.savedPropertyId = position;
        this.fragment.propertyAdapter.setPosition(this.fragment.savedPropertyId);
        this.fragment.propertyAdapter.notifyDataSetChanged();
    }
}
