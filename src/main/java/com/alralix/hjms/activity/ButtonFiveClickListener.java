/*
 * Year-back button for the month report calendar; it calls previousYear(0) on the activity.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 工作报表日历：月报表日历的上一年按钮
 */
class ButtonFiveClickListener implements View.OnClickListener {
	final WorkStatementActivity activity;

	ButtonFiveClickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.previousYear(0);
	}
}
