package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alralix.hjms.BaseFragmentActivity;

/**
 * One-shot listener for the first layout pass. It shows the detail panel, records its content
 * height plus a divider, and hides the data view.
 */
class BuildingDetailLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailNewActivity activity;

	BuildingDetailLayoutListener2(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.detailLayout.setVisibility(View.VISIBLE);
		activity.detailLayout.requestLayout();
		// Chains a second one-shot listener that reads the panel height from the layout this
		// request triggers.
		activity.detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BuildingDetailMeasureListener(this));
		activity.detailHeight = activity.detailContentView.getHeight();
		// 加上分割线高度
		activity.detailHeight += BaseFragmentActivity.dpToPx(activity.activityContext, 10.0F);
		// Removed so the height is not added to again on later layout passes.
		activity.detailLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.buildingDataView.setVisibility(View.GONE);
	}
}
