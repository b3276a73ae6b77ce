package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Second step. Clamps the detail panel to its measured height and sets its visibility from the
 * notice state.
 */
class BuildingDetailResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailShowListener parent;

	BuildingDetailResizeListener(BuildingDetailShowListener parent) {
		this.parent = parent;
	}

	@Override
	public void onGlobalLayout() {
		parent.activity.measuredDetailHeight = parent.activity.detailLayout.getHeight();
		// Only ever shrinks. Shorter content lowers detailHeight and marks the detail as fitting;
		// taller content keeps the earlier height.
		if (parent.activity.measuredDetailHeight < parent.activity.detailHeight) {
			parent.activity.detailFits = true;
			parent.activity.detailHeight = parent.activity.measuredDetailHeight;
		}

		ViewGroup.LayoutParams lp = parent.activity.detailLayout.getLayoutParams();
		// When a notice exists, the notice tab shows first, so the detail panel is hidden again.
		if (!parent.activity.noticeEmpty) {
			parent.activity.detailLayout.setVisibility(View.GONE);
		} else {
			parent.activity.detailLayout.setVisibility(View.VISIBLE);
		}

		lp.height = parent.activity.detailHeight;

		parent.activity.detailLayout.requestLayout();
		parent.activity.detailLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
};
