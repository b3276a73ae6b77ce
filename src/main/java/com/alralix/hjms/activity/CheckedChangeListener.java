/*
 * Switches BuildingDetailNewActivity between its two tabs when a radio button is checked: tag 0
 * shows oneLayout and hides twoLayout, and any other tag does the reverse. Each switch logs an app
 * event plus an analytics event.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final/* 监听tab的变化 */ BuildingDetailNewActivity activity;

	CheckedChangeListener(BuildingDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb;
		rb = (RadioButton) activity.checkGroup.findViewById(checkedId);
		// Each radio button's tag must be an integer string, or parseInt throws.
		activity.unusedIndex = Integer.parseInt(rb.getTag().toString());
		if (activity.unusedIndex == 0) {
			activity.sendAppEvent(activity, "PAGE_LPXQ", "EVENT_LPTS");
			MobclickAgent.onEvent(activity.context, "lpxq_lpts");
			activity.oneLayout.setVisibility(View.VISIBLE);
			activity.twoLayout.setVisibility(View.GONE);
		} else {
			activity.sendAppEvent(activity, "PAGE_LPXQ", "EVENT_LPXQ");
			MobclickAgent.onEvent(activity.context, "lpxq_lpxx");
			activity.oneLayout.setVisibility(View.GONE);
			activity.twoLayout.setVisibility(View.VISIBLE);
		}
	}
}
