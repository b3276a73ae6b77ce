package com.alralix.hjms.activity;

import android.view.View;

/**
 * Closes the filter popup if it exists; does nothing when it was never created.
 */
class DismissPopupClickListener3 implements
		View.OnClickListener {
	final OverSeasBuildingActivity activity;

	DismissPopupClickListener3(OverSeasBuildingActivity buildingActivity) {
		this.activity = buildingActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.filterWindow != null)
			activity.filterWindow.dismiss();
	}
}
