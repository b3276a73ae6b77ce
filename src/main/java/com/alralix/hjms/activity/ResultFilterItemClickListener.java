/*
 * Handles a row pick in the filter popup of SearchBuildingResultActivity. popupMode 3 sets the
 * area filter and its label, 4 sets the price preset; then, if a popup is open, it closes it,
 * restarts paging and either resets the filters when none is set or reloads the house list, and
 * reattaches the adapter.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

class ResultFilterItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBuildingResultActivity activity;

    ResultFilterItemClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 面积选择
        if (activity.popupMode == 3) {
            // The area code string is parsed to an int; -1 restores the default area label, and
            // the same -1 counts as unset in the all-empty check below.
            activity.acreageId = Integer.parseInt(activity.squareData.get(position).getCode());
            activity.squareAdapter.setPosition(position);
            if (activity.acreageId == -1) {
                activity.squareText.setText(activity.getResources().getString(R.string.main_house_square));
            } else {
                activity.squareText.setText(activity.squareData.get(position).getLabel());
            }
            // 价格选择
        } else if (activity.popupMode == 4) {
            // The price label always falls back to its default title here; a preset whose id is
            // not -2 clears any typed range so the two cannot both apply.
            activity.priceId = activity.priceData.get(position).id;
            activity.priceAdapter.setPosition(position);
            activity.priceText.setText(activity.getResources().getString(R.string.main_house_price));
            if (activity.priceId != -2) {
                //清空起始价格
                activity.minPrice = "";
                activity.maxPrice = "";
                activity.priceArrow.setVisibility(View.VISIBLE);
            }

        }
        if (activity.filterPopup != null) {
            activity.filterPopup.dismiss();
            activity.filterPopup = null;
            activity.pageNo = 1;
            activity.pageFlag = 0;

            if (activity.featureId == -1 && activity.districtId == -1 && activity.platId == -1 && activity.acreageId == -1 && activity.priceId == -1
                && activity.bedroomId == -1 && activity.trystCarId == -1 && TextUtils.isEmpty(activity.propertyId) && StringUtils.isEmpty(activity.keyword)
                && StringUtils.isEmpty(activity.minPrice) && StringUtils.isEmpty(activity.maxPrice)) {
                // When nothing is set only resetFilters runs; this branch makes no loadHouseList
                // call.
                activity.resetFilters();
            } else {
                activity.priceArrow.setVisibility(View.VISIBLE);
                activity.loadHouseList(false);
            }

            activity.houseListView.setAdapter(activity.houseAdapter);
            activity.houseListView.setRefreshTime(true);
        }
    }
}
