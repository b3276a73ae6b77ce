package com.alralix.hjms.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

/**
 * Listener for filter dropdown item selection.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

    private final HouseFragment fragment;

    FilterItemClickListener(HouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.popupTab == 3) {
            fragment.acreageId = Integer.parseInt(fragment.acreageItems.get(position).getCode());
            fragment.acreageAdapter.setPosition(position);
            if (fragment.acreageId == -1) {
                fragment.squareText.setText(fragment.getResources().getString(R.string.main_house_square));
            } else {
                fragment.squareText.setText(fragment.acreageItems.get(position).getLabel());
            }
        } else if (fragment.popupTab == 4) {
            fragment.priceId = fragment.priceItems.get(position).id;
            fragment.priceAdapter.setPosition(position);
            fragment.priceText.setText(fragment.getResources().getString(R.string.main_house_price));
            if (fragment.priceId != -2) {
                fragment.priceMin = "";
                fragment.priceMax = "";
                fragment.priceArrow.setVisibility(View.VISIBLE);
            }
        }
        if (fragment.priceWindow != null) {
            fragment.priceWindow.dismiss();
            fragment.pageNo = 1;
            fragment.totalCount = 0;
            if (fragment.featureId == -1 && fragment.districtId == -1 && fragment.platId == -1
                    && fragment.acreageId == -1 && fragment.priceId == -1 && fragment.bedroomId == -1
                    && fragment.trystCarId == -1 && TextUtils.isEmpty(fragment.propertyId)
                    && StringUtils.isEmpty(fragment.buildingName)
                    && StringUtils.isEmpty(fragment.priceMin)
                    && StringUtils.isEmpty(fragment.priceMax)) {
                fragment.noResultLayout.setVisibility(View.GONE);
                fragment.resetFilters();
                fragment.requestBuildingList(false, false);
            } else {
                fragment.priceArrow.setVisibility(View.VISIBLE);
                fragment.requestBuildingList(false, true);
            }
            fragment.houseListView.setAdapter(fragment.buildingAdapter);
            fragment.houseListView.setRefreshTime(true);
        }
    }
}
