/*
 * Clears every pending choice in the filter popup. The pending IDs and row indexes go back to -1,
 * or to an empty string for the property code. Each of the four option adapters then has its
 * highlight removed.
 */
package com.alralix.hjms.fragment;

import android.view.View;

class HouseResetClickListener implements View.OnClickListener {

    final HouseFragment fragment;

    HouseResetClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onClick(View view) {
        // Only pending values change here. The applied IDs, the selected* indexes and the list
        // itself stay as they are until confirm copies these over.
        this.fragment.lastFeatureId = -1;
        this.fragment.lastPropertyId = "";
        this.fragment.lastBedroomId = -1;
        this.fragment.lastTrystCarId = -1;
        this.fragment.savedFeatureId = -1;
        this.fragment.savedPropertyId = -1;
        this.fragment.savedBedroomId = -1;
        this.fragment.savedMoreId = -1;
        this.fragment.featureAdapter.setPosition(-1);
        this.fragment.featureAdapter.notifyDataSetChanged();
        this.fragment.propertyAdapter.setPosition(-1);
        this.fragment.propertyAdapter.notifyDataSetChanged();
        this.fragment.bedroomAdapter.setPosition(-1);
        this.fragment.bedroomAdapter.notifyDataSetChanged();
        this.fragment.trystCarAdapter.setPosition(-1);
        this.fragment.trystCarAdapter.notifyDataSetChanged();
    }
}
