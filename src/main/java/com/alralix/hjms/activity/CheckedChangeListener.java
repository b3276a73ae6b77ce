package com.alralix.hjms.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * Switches between the notice and detail panels. Tag 0 selects the notice tab; any other number
 * selects details.
 */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final/* 监听tab的变化 */ BuildingDetailNewActivity activity;

	CheckedChangeListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb;
		rb = (RadioButton) activity.tabGroup.findViewById(checkedId);
		// Every tab needs a numeric tag. A missing or non-numeric tag throws here.
		activity.selectedTab = Integer.parseInt(rb.getTag().toString());
		if (activity.selectedTab == 0) {
			activity.trackEvent(activity, "PAGE_LPXQ", "EVENT_LPTS");
			MobclickAgent.onEvent(activity.mContext, "lpxq_lpts");
			activity.noticeLayout.setVisibility(View.VISIBLE);
			activity.detailLayout.setVisibility(View.GONE);
		} else {
			activity.trackEvent(activity, "PAGE_LPXQ", "EVENT_LPXQ");
			MobclickAgent.onEvent(activity.mContext, "lpxq_lpxx");
			activity.noticeLayout.setVisibility(View.GONE);
			activity.detailLayout.setVisibility(View.VISIBLE);
		}
	}
}
