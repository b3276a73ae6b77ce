/*
 * Button on the week report calendar that calls previousWeek(0) on the activity.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 工作报表日历：周报表日历的上一月按钮
 */
class ButtonThreeClickListener implements View.OnClickListener {
	final WorkStatementActivity activity;

	ButtonThreeClickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.previousWeek(0);
	}
}
