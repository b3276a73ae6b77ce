/*
 * One-time layout listener that records the lower feature section's expanded height and sets
 * bottomMeasured.
 */
package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

/**
 * 楼盘详情：记下特色信息下半栏展开后的高度；只测一次。
 */
class LowerExpandedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BuildingDetailNewActivity activity;

	LowerExpandedLayoutListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.bottomExpandedHeight = activity.twoLayout.getHeight();
		activity.bottomMeasured = true;
		// Unregistering here keeps later layouts from overwriting the expanded height.
		activity.twoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
