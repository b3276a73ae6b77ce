/*
 * Skips the splash on tap and opens MainActivity. It first makes ll_banner_time unclickable and
 * removes the pending runnable from handler, so neither can launch a second screen.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;

class SplashMainClickListener implements View.OnClickListener {

	final MainSplashActivity activity;

	SplashMainClickListener(MainSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.ll_banner_time.setClickable(false);
		activity.handler.removeCallbacks(activity.runnable);
		Intent mainIntent = new Intent(activity.context, MainActivity.class);
		activity.launch(mainIntent);
		activity.finish();
	}
}
