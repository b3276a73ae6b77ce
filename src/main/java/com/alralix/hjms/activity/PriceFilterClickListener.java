/*
 * Confirms a typed price range once validatePriceRange passes and the popup exists: it closes the
 * popup, resets paging and reloads the list. The reload is unfiltered when nothing at all is set;
 * otherwise it is a custom range with priceId -2, shown on the price tab.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.StringUtils;

class PriceFilterClickListener implements
		View.OnClickListener {
	final OverSeasBuildingActivity activity;

	PriceFilterClickListener(
			OverSeasBuildingActivity buildingActivity) {
		this.activity = buildingActivity;
	}

	@Override
	public void onClick(View view) {
		if ((!activity.validatePriceRange()) || activity.filterWindow == null){
			return;
		}
		
		activity.filterWindow.dismiss();
		activity.pageNo = 1;
		activity.lastPageNo = 0;

		if ((activity.featureId == -1)
				&& (activity.districtId == -1)
				&& (activity.platId == -1)
				&& (activity.acreageId == -1)
				&& (activity.priceId == -1)
				&& (activity.bedroomId == -1)
				&& (activity.trystCar == -1)
				&& (TextUtils.isEmpty(activity.propertyId))
				&& (StringUtils.isEmpty(activity.searchName))
				&& (StringUtils.isEmpty(activity.priceMinText))
				&& (StringUtils
						.isEmpty(activity.priceMaxText))) {
			activity.noResultLayout
					.setVisibility(View.GONE);
			activity.resetFilterLabels();
			activity.loadBuildingList(false, false);
		}else{
			// -2 marks a typed range, and OverseasFilterDismissListener leaves the price tab's
			// colour and arrow alone for it, so both are set here.
			activity.priceId = -2;
			activity.priceAdapter.setPosition(-2);
			activity.iv_price_arror.setImageResource(R.mipmap.price_low_arror);
			// With no maximum the tab shows only the minimum, otherwise "min-max"; parsing through
			// int drops leading zeros, so "0500" and "800" show "500-800".
			if (StringUtils
					.isEmpty(activity.priceMaxText)){
				int i = Integer.parseInt(activity.priceMinText);
				activity.tv_price.setText(""+i);
			}else{
				int j = Integer.parseInt(activity.priceMinText);
				int k = Integer.parseInt(activity.priceMaxText);
				activity.tv_price.setText(j + "-" + k);
			}
			activity.tv_price.setTextColor(activity.getResources().getColor(R.color.house_area_title_checked));
			activity.loadBuildingList(false, true);
		}
		
		activity.listView.setAdapter(activity.buildingAdapter);
		activity.listView.setRefreshTime(true);
	}
}
