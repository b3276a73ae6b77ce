/*
 * Month-back button for the day report calendar; it calls previousMonth(0).
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 工作报表日历：日报表日历的上一月按钮
 */
class ButtonOneClickListener implements View.OnClickListener {
	final WorkStatementActivity activity;

	ButtonOneClickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.previousMonth(0);
	}
}
