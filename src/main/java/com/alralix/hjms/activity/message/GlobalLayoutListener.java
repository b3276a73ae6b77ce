/*
 * Stores the input layout's height in softKeyHeight once, after the first layout pass.
 */
package com.alralix.hjms.activity.message;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MessageDetailActivity activity;

	GlobalLayoutListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {

		activity.softKeyHeight = activity.rl_imLayout.getHeight();
		// Unregistering here stops later layout passes from overwriting the first measured height.
		activity.rl_imLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

	}
}
