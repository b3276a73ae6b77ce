/*
 * On any tap in the house list, logs a debug line and hands the fragment's building adapter to the
 * app-wide HjmsApp instance. The tapped position and view are not used.
 */
package com.alralix.hjms.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.HjmsApp;

class HouseItemClickListener implements AdapterView.OnItemClickListener {

    final HouseFragment fragment;

    HouseItemClickListener(HouseFragment houseFragment) {
        this.fragment = houseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("eeeeeee", "onItemClick: 44556");

        HjmsApp.getInstance().setMenuAdapter(this.fragment.buildingAdapter);
    }
}
