/*
 * On the first layout pass, stores the height of BuildingDetailNewActivity's oneLayout as
 * topCollapsedHeight and sets topMeasured. It then unregisters itself, so later passes change
 * nothing.
 */
package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

/**
 * 楼盘详情：记下特色信息上半栏收起时的高度；只测一次。
 */
class UpperCollapsedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BuildingDetailNewActivity activity;

	UpperCollapsedLayoutListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.topCollapsedHeight = activity.oneLayout.getHeight();
		activity.topMeasured = true;
		activity.oneLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
