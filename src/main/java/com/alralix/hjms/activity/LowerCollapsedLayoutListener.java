/*
 * One-time layout listener that records the lower feature section's collapsed height and sets
 * bottomMeasured.
 */
package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

/**
 * 楼盘详情：记下特色信息下半栏收起时的高度；只测一次。
 */
class LowerCollapsedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BuildingDetailNewActivity activity;

	LowerCollapsedLayoutListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.bottomCollapsedHeight = activity.twoLayout.getHeight();
		activity.bottomMeasured = true;
		// Unregistering here keeps later layouts from overwriting the collapsed height.
		activity.twoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
