/*
 * Runs on the layout pass after oneLayout has been filled, and ends by writing the settled cap
 * into oneLayout's layout height.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;

import com.alralix.hjms.R;

/**
 * One-shot sizing of the notice panel from its first measured height against the
 * topCollapsedHeight cap.
 */
class BuildingDetailPanelListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailNewActivity activity;

	BuildingDetailPanelListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.topExpandedHeight = activity.oneLayout.getHeight();
		// A zero height counts as measured: the panel and its radio button are removed, twoLayout
		// is shown in their place, and tempFlag tells BuildingDetailResizeListener to leave it
		// visible.
		if (activity.topExpandedHeight == 0) {
			activity.oneLayout.setVisibility(View.GONE);
			activity.twoLayout.setVisibility(View.VISIBLE);
			activity.sysMsgRadio.setVisibility(View.GONE);
			RadioButton radioButton = (RadioButton) activity.checkGroup.findViewById(R.id.rb_sys_notice);
			radioButton.setChecked(false);
			activity.tempFlag = true;
			activity.topMeasured = true;
		} else if (activity.topExpandedHeight < activity.topCollapsedHeight) {
			// Content shorter than the cap fits whole, e.g. a height of 200 under a 300 cap lowers
			// the cap to 200 and hides the more row.
			activity.topMeasured = true;
			// 取较小的值
			if (activity.topExpandedHeight < activity.topCollapsedHeight) {
				activity.topCollapsedHeight = activity.topExpandedHeight;
			}
		} else
		{
			// Taller content, e.g. 500 against a 300 cap, is clipped to the cap and the more row
			// stays shown.
			activity.topMeasured = false;
			activity.teseMoreLayout.setVisibility(View.VISIBLE);
		}
		if (activity.topMeasured) {
			activity.teseMoreLayout.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams lp = activity.oneLayout.getLayoutParams();
		lp.height = activity.topCollapsedHeight;
		activity.oneLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
