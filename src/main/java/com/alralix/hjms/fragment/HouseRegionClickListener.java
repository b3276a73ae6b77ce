package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.adapter.LeftMenuAdapter;

/**
 * Listener for district item click in house filter popup.
 * Handles district selection and updates the plate list.
 */
class HouseRegionClickListener implements AdapterView.OnItemClickListener {

    private final HouseFragment fragment;

    HouseRegionClickListener(HouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.fallbackPlatList = fragment.districtList.get(position).getSecondList();
        fragment.lastDistrictId = fragment.districtList.get(position).getId();
        if (fragment.fallbackPlatList == null || fragment.fallbackPlatList.size() == 0) {
            fragment.areaWindow.dismiss();
            String name = fragment.districtList.get(position).getName();
            fragment.onAreaSelected(fragment.lastDistrictId, -1, name);
        } else {
            fragment.districtAdapterAlt = (LeftMenuAdapter) parent.getAdapter();
            if (fragment.districtAdapterAlt.getSelectedIndex() != position) {
                fragment.districtAdapterAlt.setSelectedIndex(position);
                fragment.districtAdapterAlt.notifyDataSetChanged();
                fragment.updatePlatList(fragment.fallbackPlatList, fragment.platAdapter);
            }
        }
    }
}
