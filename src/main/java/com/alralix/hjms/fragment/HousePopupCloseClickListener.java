package com.alralix.hjms.fragment;

import android.view.View;

class HousePopupCloseClickListener implements View.OnClickListener {

    final HouseFragment fragment;

    HousePopupCloseClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onClick(View view) {
        // Only areaWindow is closed, and the null check covers a popup not yet created. Selections
        // are left unchanged.
        if (this.fragment.areaWindow != null) {
            this.fragment.areaWindow.dismiss();
        }

    }
}
