/*
 * Copies the minimum-price field into the activity's priceMinText after every edit, storing an
 * empty string when the Editable is null; PriceFilterClickListener later parses this text as an
 * int.
 */
package com.alralix.hjms.activity;

import android.text.Editable;
import android.text.TextWatcher;

class OverseasMinPriceWatcher implements TextWatcher {
	final OverSeasBuildingActivity activity;

	OverseasMinPriceWatcher(OverSeasBuildingActivity buildingActivity) {
		this.activity = buildingActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable != null)
			activity.priceMinText = editable
					.toString();
		else
			this.activity.priceMinText = "";
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
