/*
 * Makes twoLayout visible and requests a layout, then hands measuring to a
 * BuildingDetailResizeListener that runs on the following pass; removing itself keeps this to one
 * run.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class BuildingDetailShowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailNewActivity activity;

	BuildingDetailShowListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.twoLayout.setVisibility(View.VISIBLE);
		activity.twoLayout.requestLayout();
		activity.twoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BuildingDetailResizeListener(this));
		activity.twoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
