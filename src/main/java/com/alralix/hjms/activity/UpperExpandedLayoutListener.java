/*
 * Takes the same one-time measurement as the collapsed listener but stores oneLayout's height as
 * topExpandedHeight. It also sets topMeasured and removes itself after the first pass.
 */
package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

/**
 * 楼盘详情：记下特色信息上半栏展开后的高度；只测一次。
 */
class UpperExpandedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BuildingDetailNewActivity activity;

	UpperExpandedLayoutListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.topExpandedHeight = activity.oneLayout.getHeight();
		activity.topMeasured = true;
		activity.oneLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
