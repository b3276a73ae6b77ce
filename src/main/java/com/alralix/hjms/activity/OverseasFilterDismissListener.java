/*
 * Runs when the building filter popup closes and restyles the filter tabs from the activity's
 * current selections. The "more" tab counts how many of the four extra filters (featurePosition,
 * roomPosition, wuyePosition, carPosition) are set, with -1 meaning unset, and shows that count in
 * its label. The area and price tabs only change colour and arrow icon.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

class OverseasFilterDismissListener implements PopupWindow.OnDismissListener {
	final OverSeasBuildingActivity activity;

	OverseasFilterDismissListener(OverSeasBuildingActivity buildingActivity) {
		this.activity = buildingActivity;
	}

	@Override
	public void onDismiss() {
		// With all four unset, the tab falls back to the plain "更多" label and the unchecked colour
		// and arrow.
		if ((activity.featurePosition == -1)
				&& (activity.roomPosition == -1)
				&& (activity.wuyePosition == -1)
				&& (activity.carPosition == -1)) {
			activity.tv_feature.setText("更多");
			activity.tv_feature.setTextColor(activity.getResources()
					.getColor(R.color.house_area_title_uncheck));
			activity.iv_feature_arror.setImageResource(R.mipmap.house_unselected_arror);
		} else {
			// Each block below matches one exact set/unset combination of the four filters, and
			// together they cover all fifteen cases with at least one set, so exactly one fires.
			// The label becomes "更多(n)", where n is how many are set.
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition == -1)
					&& (activity.wuyePosition == -1)
					&& (activity.carPosition == -1))
				activity.tv_feature.setText("更多(1)");
			if ((activity.roomPosition != -1)
					&& (activity.featurePosition == -1)
					&& (activity.wuyePosition == -1)
					&& (activity.carPosition == -1))
				activity.tv_feature.setText("更多(1)");
			if ((activity.wuyePosition != -1)
					&& (activity.featurePosition == -1)
					&& (activity.roomPosition == -1)
					&& (activity.carPosition == -1))
				activity.tv_feature.setText("更多(1)");
			if ((activity.carPosition != -1)
					&& (activity.featurePosition == -1)
					&& (activity.roomPosition == -1)
					&& (activity.wuyePosition == -1))
				activity.tv_feature.setText("更多(1)");
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition != -1)
					&& (activity.wuyePosition == -1)
					&& (activity.carPosition == -1))
				activity.tv_feature.setText("更多(2)");
			// For example featurePosition 2, roomPosition -1, wuyePosition 0 and carPosition -1
			// match only this block and give "更多(2)".
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition == -1)
					&& (activity.wuyePosition != -1)
					&& (activity.carPosition == -1))
				activity.tv_feature.setText("更多(2)");
			if ((activity.featurePosition == -1)
					&& (activity.roomPosition != -1)
					&& (activity.wuyePosition != -1)
					&& (activity.carPosition == -1))
				activity.tv_feature.setText("更多(2)");
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition == -1)
					&& (activity.wuyePosition == -1)
					&& (activity.carPosition != -1))
				activity.tv_feature.setText("更多(2)");
			if ((activity.featurePosition == -1)
					&& (activity.roomPosition != -1)
					&& (activity.wuyePosition == -1)
					&& (activity.carPosition != -1))
				activity.tv_feature.setText("更多(2)");
			if ((activity.featurePosition == -1)
					&& (activity.roomPosition == -1)
					&& (activity.wuyePosition != -1)
					&& (activity.carPosition != -1))
				activity.tv_feature.setText("更多(2)");
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition != -1)
					&& (activity.wuyePosition != -1)
					&& (activity.carPosition == -1))
				activity.tv_feature.setText("更多(3)");
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition == -1)
					&& (activity.wuyePosition != -1)
					&& (activity.carPosition != -1))
				activity.tv_feature.setText("更多(3)");
			if ((activity.featurePosition == -1)
					&& (activity.roomPosition != -1)
					&& (activity.wuyePosition != -1)
					&& (activity.carPosition != -1))
				activity.tv_feature.setText("更多(3)");
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition != -1)
					&& (activity.wuyePosition == -1)
					&& (activity.carPosition != -1))
				activity.tv_feature.setText("更多(3)");
			if ((activity.featurePosition != -1)
					&& (activity.roomPosition != -1)
					&& (activity.wuyePosition != -1)
					&& (activity.carPosition != -1))
				activity.tv_feature.setText("更多(4)");
			// Any selection, whatever its count, gets the checked colour and the selected arrow.
			activity.tv_feature.setTextColor(activity.getResources()
					.getColor(R.color.house_area_title_checked));
			activity.iv_feature_arror.setImageResource(R.mipmap.house_selected_arror);
		}
		// The area tab depends only on acreageId, with -1 meaning unchecked. Tab text is not
		// changed here; the item and price click listeners set it.
		if (activity.acreageId == -1) {
			activity.tv_square.setTextColor(activity.getResources()
					.getColor(R.color.house_area_title_uncheck));
			activity.iv_square_arror
					.setImageResource(R.mipmap.house_unselected_arror);
		} else {
			this.activity.tv_square.setTextColor(activity.getResources()
					.getColor(R.color.house_area_title_checked));
			this.activity.iv_square_arror
					.setImageResource(R.mipmap.house_selected_arror);
		}
		// priceId -1 is unchecked, while 1 and 2 give the checked colour with the price_top_arror
		// or price_low_arror icon. Any other value, such as the -2 that PriceFilterClickListener
		// sets for a typed range, changes neither colour nor arrow here.
		if (activity.priceId == -1) {
			activity.tv_price.setTextColor(activity.getResources()
					.getColor(R.color.house_area_title_uncheck));
			activity.iv_price_arror
					.setImageResource(R.mipmap.house_unselected_arror);
		} else {
			if (activity.priceId == 1) {
				activity.tv_price
						.setTextColor(activity.getResources()
								.getColor(R.color.house_area_title_checked));
				activity.iv_price_arror
						.setImageResource(R.mipmap.price_top_arror);
			}

			if (activity.priceId == 2) {
				activity.tv_price
						.setTextColor(activity.getResources()
								.getColor(R.color.house_area_title_checked));
				this.activity.iv_price_arror.setImageResource(R.mipmap.price_low_arror);
			}
		}
	}
}
