/*
 * Passes every touch on the month grid straight to the activity's yearGesture detector, so that
 * detector alone decides whether the touch is consumed.
 */
package com.alralix.hjms.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 工作报表日历：月份表格的滑动交给年份手势，左右滑动翻年
 */
class PickerGestureTouchListener implements View.OnTouchListener {
	final WorkStatementActivity activity;

	PickerGestureTouchListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.yearGesture.onTouchEvent(event);
	}
}
