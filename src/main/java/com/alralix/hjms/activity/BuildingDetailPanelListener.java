package com.alralix.hjms.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;

import com.alralix.hjms.R;

/**
 * One-shot sizing of the notice panel from its first measured height against the noticeMaxHeight
 * cap.
 */
class BuildingDetailPanelListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BuildingDetailNewActivity activity;

	BuildingDetailPanelListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.noticeHeight = activity.noticeLayout.getHeight();
		// Zero height means there is no notice content. The notice tab is hidden and unchecked,
		// and the detail panel is shown instead.
		if (activity.noticeHeight == 0) {
			activity.noticeLayout.setVisibility(View.GONE);
			activity.detailLayout.setVisibility(View.VISIBLE);
			activity.noticeTabView.setVisibility(View.GONE);
			RadioButton radioButton = (RadioButton) activity.tabGroup.findViewById(R.id.rb_sys_notice);
			radioButton.setChecked(false);
			activity.noticeEmpty = true;
			activity.noticeFits = true;
		} else if (activity.noticeHeight < activity.noticeMaxHeight) {
			activity.noticeFits = true;
			// 取较小的值
			if (activity.noticeHeight < activity.noticeMaxHeight) {
				activity.noticeMaxHeight = activity.noticeHeight;
			}
		} else
		{
			// At or above the cap, the content is clipped to the cap and the more view is shown.
			activity.noticeFits = false;
			activity.noticeMoreView.setVisibility(View.VISIBLE);
		}
		if (activity.noticeFits) {
			activity.noticeMoreView.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams lp = activity.noticeLayout.getLayoutParams();
		lp.height = activity.noticeMaxHeight;
		activity.noticeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
