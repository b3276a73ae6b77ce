/*
 * Records a trystCar choice in the filter popup as pending and highlights the tapped row.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.IdName;

class HouseTrystCarItemClickListener implements AdapterView.OnItemClickListener {

    final HouseFragment fragment;

    HouseTrystCarItemClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row index goes into savedMoreId, so this list is the "more" section the title
        // counts. Confirm later copies the index to selectedMoreId and the ID to trystCarId.
        this.fragment.lastTrystCarId = this.fragment.trystCarItems.get(position).getId();
        this.fragment.savedMoreId = position;
        this.fragment.trystCarAdapter.setPosition(this.fragment.savedMoreId);
        this.fragment.trystCarAdapter.notifyDataSetChanged();
    }
}
