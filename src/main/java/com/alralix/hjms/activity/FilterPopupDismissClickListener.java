/*
 * Click handler that dismisses the building filter popup, and does nothing while filterWindow is
 * still null.
 */
package com.alralix.hjms.activity;

import android.view.View;

class FilterPopupDismissClickListener implements
		View.OnClickListener {
	final OverSeasBuildingActivity activity;

	FilterPopupDismissClickListener(OverSeasBuildingActivity buildingActivity) {
		this.activity = buildingActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.filterWindow != null)
			activity.filterWindow.dismiss();
	}
}
