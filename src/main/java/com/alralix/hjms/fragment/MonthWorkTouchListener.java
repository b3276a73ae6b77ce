/*
 * Passes every touch on the view to the fragment's gestureDetector and returns true, which
 * consumes the event so the view's own touch handling does not run.
 */
package com.alralix.hjms.fragment;

import android.view.MotionEvent;
import android.view.View;

class MonthWorkTouchListener implements View.OnTouchListener {
	MonthWorkTouchListener(MonthWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		fragment.gestureDetector.onTouchEvent(event);
		return true;
	}

	private final MonthWorkFragment fragment;
}
