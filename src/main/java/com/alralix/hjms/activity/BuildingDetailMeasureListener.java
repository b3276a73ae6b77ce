/*
 * One-shot layout callback chained by BuildingDetailLayoutListener2: once twoLayout has been laid
 * out while visible, it stores that height as bottomExpandedHeight and unregisters itself.
 */
package com.alralix.hjms.activity;

import android.view.ViewTreeObserver;

class BuildingDetailMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final/* 测量列表高度 */ BuildingDetailLayoutListener2 parent;

	BuildingDetailMeasureListener(BuildingDetailLayoutListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onGlobalLayout() {
		parent.activity.bottomExpandedHeight = parent.activity.twoLayout.getHeight();
		parent.activity.twoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
