/*
 * Month-forward button for the day report calendar; it calls nextMonth(0).
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 工作报表日历：日报表日历的下一月按钮
 */
class ButtonTwoClickListener implements View.OnClickListener {
	final WorkStatementActivity activity;

	ButtonTwoClickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nextMonth(0);
	}
}
