package com.alralix.hjms.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

/**
 * Click listener that applies the custom price range filter.
 */
class PriceFilterClickListener implements View.OnClickListener {

    private final HouseFragment fragment;

    PriceFilterClickListener(HouseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Apply the custom price range filter and dismiss the popup.
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        if (fragment.validatePriceRange() && fragment.priceWindow != null) {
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
                fragment.priceId = -2;
                fragment.priceAdapter.setPosition(-2);
                fragment.priceArrow.setImageResource(R.mipmap.price_low_arror);
                if (StringUtils.isEmpty(fragment.priceMax)) {
                    int min = Integer.parseInt(fragment.priceMin);
                    fragment.priceText.setText(min + "");
                } else {
                    int min = Integer.parseInt(fragment.priceMin);
                    int max = Integer.parseInt(fragment.priceMax);
                    fragment.priceText.setText(min + "-" + max);
                }
                fragment.priceText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_checked));
                fragment.requestBuildingList(false, true);
            }
            fragment.houseListView.setAdapter(fragment.buildingAdapter);
            fragment.houseListView.setRefreshTime(true);
        }
    }
}
