/*
 * Second stage of the chain started by BuildingDetailShowListener: it measures twoLayout at full
 * height, clamps it to bottomCollapsedHeight, then unregisters itself.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class BuildingDetailResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailShowListener parent;

	BuildingDetailResizeListener(BuildingDetailShowListener parent) {
		this.parent = parent;
	}

	@Override
	public void onGlobalLayout() {
		parent.activity.bottomExpandedHeight = parent.activity.twoLayout.getHeight();
		// Only ever shrinks. Shorter content lowers bottomCollapsedHeight and marks the detail as
		// fitting; taller content keeps the earlier height.
		if (parent.activity.bottomExpandedHeight < parent.activity.bottomCollapsedHeight) {
			parent.activity.bottomMeasured = true;
			parent.activity.bottomCollapsedHeight = parent.activity.bottomExpandedHeight;
		}

		ViewGroup.LayoutParams lp = parent.activity.twoLayout.getLayoutParams();
		// tempFlag is set by BuildingDetailPanelListener when the notice panel is empty, and keeps
		// this panel on screen; otherwise it is hidden until a tab switch shows it.
		if (!parent.activity.tempFlag) {
			parent.activity.twoLayout.setVisibility(View.GONE);
		} else {
			parent.activity.twoLayout.setVisibility(View.VISIBLE);
		}

		// The height is written after visibility is settled, and requestLayout makes the new
		// height take effect.
		lp.height = parent.activity.bottomCollapsedHeight;

		parent.activity.twoLayout.requestLayout();
		parent.activity.twoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
};
