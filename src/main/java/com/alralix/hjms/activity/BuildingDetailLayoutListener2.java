/*
 * Global-layout callback that, on the first layout pass, shows twoLayout and chains a
 * BuildingDetailMeasureListener to record its full height on the next pass. It also sets
 * bottomCollapsedHeight from loupanMoreLayout's height. It then unregisters itself so this runs
 * once, and hides scrollView.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alralix.hjms.BaseFragmentActivity;

class BuildingDetailLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailNewActivity activity;

	BuildingDetailLayoutListener2(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.twoLayout.setVisibility(View.VISIBLE);
		activity.twoLayout.requestLayout();
		activity.twoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BuildingDetailMeasureListener(this));
		activity.bottomCollapsedHeight = activity.loupanMoreLayout.getHeight();
		// 加上分割线高度
		activity.bottomCollapsedHeight += BaseFragmentActivity.dpToPx(activity.context, 10.0F);
		activity.twoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.scrollView.setVisibility(View.GONE);
	}
}
