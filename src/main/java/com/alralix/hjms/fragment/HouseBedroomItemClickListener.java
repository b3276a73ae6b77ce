/*
 * Records a bedroom choice in the house filter popup as pending, without applying it.
 */
package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.house.BedroomItem;

class HouseBedroomItemClickListener implements AdapterView.OnItemClickListener {

    final HouseFragment fragment;

    HouseBedroomItemClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // lastBedroomId holds the item ID and savedBedroomId holds the row index. The confirm
        // button later copies them to bedroomId and selectedBedroomId. Setting the adapter
        // position and refreshing the adapter highlights the tapped row.
        this.fragment.lastBedroomId = this.fragment.bedroomItems.get(position).getId();
        this.fragment.savedBedroomId = position;
        this.fragment.bedroomAdapter.setPosition(this.fragment.savedBedroomId);
        this.fragment.bedroomAdapter.notifyDataSetChanged();
    }
}
