package com.alralix.hjms.fragment;

import android.view.View;

class HouseResetClickListener implements View.OnClickListener {

    final HouseFragment fragment;

    HouseResetClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onClick(View view) {
        // Clears only the temp selections and adapter highlights. The committed filters stay until
        // confirm copies the temp values over. -1 and "" both mean unset.
        this.fragment.tempFeatureCode = -1;
        this.fragment.tempPropertyCode = "";
        this.fragment.tempBedroomId = -1;
        this.fragment.tempTrystCarId = -1;
        this.fragment.tempFeaturePosition = -1;
        this.fragment.tempPropertyPosition = -1;
        this.fragment.tempBedroomPosition = -1;
        this.fragment.tempTrystCarPosition = -1;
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
