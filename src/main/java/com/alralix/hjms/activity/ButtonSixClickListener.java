/*
 * Year-forward button for the month report calendar; it calls nextYear(0).
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 工作报表日历：月报表日历的下一年按钮
 */
class ButtonSixClickListener implements View.OnClickListener {
	final WorkStatementActivity activity;

	ButtonSixClickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.nextYear(0);
	}
}
