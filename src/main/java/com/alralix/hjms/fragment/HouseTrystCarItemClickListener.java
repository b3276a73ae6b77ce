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
        // Stores the tryst car item's ID. Only temp values change until confirm.
        this.fragment.tempTrystCarId = ((IdName) this.fragment.trystCarList.get(position)).getId();
        this.fragment.tempTrystCarPosition = position;
        this.fragment.trystCarAdapter.setPosition(this.fragment.tempTrystCarPosition);
        this.fragment.trystCarAdapter.notifyDataSetChanged();
    }
}
