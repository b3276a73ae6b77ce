/*
 * Passes every touch on the week grid straight to the activity's calendarGesture detector, so that
 * detector alone decides whether the touch is consumed.
 */
package com.alralix.hjms.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 工作报表日历：周日历表格的滑动交给日历手势，左右滑动翻月
 */
class MainGestureTouchListener implements View.OnTouchListener {
	final WorkStatementActivity activity;

	MainGestureTouchListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.calendarGesture.onTouchEvent(event);
	}
}
