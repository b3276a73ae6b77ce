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
        // The property code stays a string; the empty string is the unset value that reset uses.
        this.fragment.tempPropertyCode = ((PropertyDic) this.fragment.propertyList.get(position)).getCode();
        this.fragment.tempPropertyPosition = position;
        this.fragment.propertyAdapter.setPosition(this.fragment.tempPropertyPosition);
        this.fragment.propertyAdapter.notifyDataSetChanged();
    }
}
