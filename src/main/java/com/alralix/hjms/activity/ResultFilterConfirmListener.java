/*
 * Applies a typed price range from the filter popup in SearchBuildingResultActivity. Once
 * validatePriceRange passes and a popup is open, it closes and forgets the popup, restarts paging,
 * then either resets all filters when none is set or marks the price as custom and shows the range
 * in the price label, reloading the house list in both cases.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

/**
 * 价格按钮区确定
 */
class ResultFilterConfirmListener implements View.OnClickListener {
    final SearchBuildingResultActivity activity;

    ResultFilterConfirmListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validatePriceRange() && activity.filterPopup != null) {
            activity.filterPopup.dismiss();
            activity.filterPopup = null;
            // Paging starts over so the reloaded list begins at the first page.
            activity.pageNo = 1;
            activity.pageFlag = 0;
            if (activity.featureId == -1 && activity.districtId == -1 && activity.platId == -1 && activity.acreageId == -1 && activity.priceId == -1
                    && activity.bedroomId == -1 && activity.trystCarId == -1 && TextUtils.isEmpty(activity.propertyId) && StringUtils.isEmpty(activity.keyword) && StringUtils.isEmpty(activity.minPrice) && StringUtils.isEmpty(activity.maxPrice)) {
                activity.resetFilters();
                activity.loadHouseList(false);
            } else {
                // -2 is the id used for a typed range; ResultFilterItemClickListener keeps
                // minPrice and maxPrice only when the chosen entry carries that id.
                activity.priceId = -2;
                activity.priceAdapter.setPosition(activity.priceId);
                activity.priceArrow.setVisibility(View.GONE);
                if (StringUtils.isEmpty(activity.maxPrice)) {
                    // Parsing drops leading zeros: minPrice "0100" with no maxPrice shows "100",
                    // while "100" with "300" shows "100-300".
                    int minPriceStr = Integer.parseInt(activity.minPrice);
                    activity.priceText.setText("" + minPriceStr);
                } else {
                    int minPriceStr = Integer.parseInt(activity.minPrice);
                    int maxPriceStr = Integer.parseInt(activity.maxPrice);
                    activity.priceText.setText(minPriceStr + "-" + maxPriceStr);
                }
                activity.priceText.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
                activity.loadHouseList(false);
            }
            activity.houseListView.setAdapter(activity.houseAdapter);
            activity.houseListView.setRefreshTime(true);
        }
    }
}
