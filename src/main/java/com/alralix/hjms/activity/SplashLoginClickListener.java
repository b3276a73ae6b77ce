/*
 * Skips the splash on tap and opens LoginActivity. It first makes ll_banner_time unclickable and
 * removes the pending runnable from handler, so neither can launch a second screen.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

class SplashLoginClickListener implements View.OnClickListener {

	final MainSplashActivity activity;

	SplashLoginClickListener(MainSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.ll_banner_time.setClickable(false);
		activity.handler.removeCallbacks(activity.runnable);
		Intent mainIntent = new Intent(activity.context, LoginActivity.class);
		activity.launch(mainIntent);
		activity.finish();
	}
}
