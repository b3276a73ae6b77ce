/*
 * Hides the soft keyboard and the input menu's extended panel whenever the watched view is
 * touched.
 */
package com.alralix.hjms.activity.message;

import android.view.MotionEvent;
import android.view.View;

import com.alralix.hjms.util.ToastUtil;

class HideKeyboardTouchListener implements View.OnTouchListener {

	final MessageDetailActivity activity;

	HideKeyboardTouchListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ToastUtil.hideKeyboard(activity);
		if (activity.inputMenuLayout != null) {
			activity.inputMenuLayout.hideExtendMenuContainer();
		}
		// Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
		// usual.
		return false;
	}

}
