/*
 * Touch listener that passes calendar grid touches to the activity's gesture detector.
 */
package com.alralix.hjms.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 工作报表日历：日历表格的滑动交给日历手势，左右滑动翻月
 */
class ListGestureTouchListener implements View.OnTouchListener {
	final WorkStatementActivity activity;

	ListGestureTouchListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Whatever the detector returns tells the grid whether the touch was consumed.
		return activity.calendarGesture.onTouchEvent(event);
	}
}
