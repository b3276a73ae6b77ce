package com.alralix.hjms.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for plate sub-region item click in house filter popup.
 * Applies the selected area filter and dismisses the popup.
 */
class HouseSubRegionClickListener implements AdapterView.OnItemClickListener {

    private final HouseFragment fragment;

    HouseSubRegionClickListener(HouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.areaWindow.dismiss();
        int index = fragment.districtPopupAdapter.getSelectedIndex();
        int districtId = fragment.districtList.get(index).getId();
        int platId = 0;
        if (fragment.districtList.get(index).getSecondList() != null && fragment.districtList.get(index).getSecondList().size() > 0) {
            platId = fragment.districtList.get(index).getSecondList().get(position).getId();
        }
        String name = null;
        if (platId == -1) {
            name = fragment.districtList.get(index).getName();
        } else if (fragment.districtList.get(index).getSecondList() != null && fragment.districtList.get(index).getSecondList().size() > 0) {
            name = fragment.districtList.get(index).getSecondList().get(position).getName();
        }
        fragment.lastPlatId = position;
        fragment.platAdapter.setSelectedPosition(position);
        fragment.platAdapter.notifyDataSetChanged();
        fragment.onAreaSelected(districtId, platId, name);
    }
}
