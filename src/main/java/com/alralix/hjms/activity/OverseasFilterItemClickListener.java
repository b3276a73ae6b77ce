/*
 * Handles a tap on a row of the area or price filter list. popupType 3 stores the row's code in
 * acreageId and popupType 4 stores its option id in priceId; each also marks the row in its
 * adapter. If the popup exists it is then closed, paging is reset and the list is reloaded.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.util.StringUtils;

class OverseasFilterItemClickListener implements
		AdapterView.OnItemClickListener {
	final OverSeasBuildingActivity activity;

	OverseasFilterItemClickListener(
			OverSeasBuildingActivity buildingActivity) {
		this.activity = buildingActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (activity.popupType == 3) {
			// The code is parsed as an int, and -1 restores the default area label. Any other code
			// shows the row's label, so a row with code 3 sets acreageId to 3.
			activity.acreageId = Integer.parseInt(
					activity.squareList.get(position)
					.getCode());
			activity.squareAdapter.setPosition(position);
			if (activity.acreageId == -1)
				activity.tv_square
						.setText(activity.getResources().getString(
								R.string.main_house_square));
			else
				activity.tv_square
						.setText(activity.squareList.get(position)
								.getLabel());
		} else if (activity.popupType == 4) {
			activity.priceId = activity.priceList.get(position).id;
			activity.priceAdapter.setPosition(position);
			activity.tv_price.setText(activity
					.getResources().getString(
							R.string.main_house_price));
			// -2 marks a typed range set by PriceFilterClickListener. Picking any other option
			// clears both typed prices and shows the price arrow.
			if (activity.priceId != -2) {
				activity.priceMinText = "";
				activity.priceMaxText = "";
				activity.iv_price_arror.setVisibility(View.VISIBLE);
			}
		}
		if (activity.filterWindow != null) {
			activity.filterWindow.dismiss();
			activity.pageNo = 1;
			activity.lastPageNo = 0;
			// This all-unset test covers every filter plus the search and typed-price text. Only
			// then are labels reset and the list loaded with false as the second argument.
			if ((activity.featureId == -1)
					&& (activity.districtId == -1)
					&& (activity.platId == -1)
					&& (activity.acreageId == -1)
					&& (activity.priceId == -1)
					&& (activity.bedroomId == -1)
					&& (activity.trystCar == -1)
					&& (TextUtils.isEmpty(activity.propertyId))
					&& (StringUtils
							.isEmpty(activity.searchName))
					&& (StringUtils
							.isEmpty(activity.priceMinText))
					&& (StringUtils
							.isEmpty(activity.priceMaxText))) {
				activity.noResultLayout.setVisibility(View.GONE);
				activity.resetFilterLabels();
				activity.loadBuildingList(false, false);
			} else {
				activity.iv_price_arror
						.setVisibility(View.VISIBLE);
				activity.loadBuildingList(false, true);
			}
			activity.listView.setAdapter(activity.buildingAdapter);
			activity.listView.setRefreshTime(true);
		}
	}
}
