/*
 * Button on the week report calendar that calls nextWeek(0) on the activity.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 工作报表日历：周报表日历的下一月按钮
 */
class ButtonFourClickListener implements View.OnClickListener {
	final WorkStatementActivity activity;

	ButtonFourClickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nextWeek(0);
	}
}
