/*
 * Ticks the splash countdown once a second. While the count stays above zero it shows the count
 * and reposts itself. At zero it opens MainActivity or LoginActivity, chosen by isFullScreenAd,
 * and finishes.
 */
package com.alralix.hjms.activity;

import android.content.Intent;

class SplashCountdownRunnable implements Runnable {

	final MainSplashActivity activity;

	SplashCountdownRunnable(MainSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		if (activity.countdown > 0) {
			activity.tv_time.setText("" + activity.countdown);
			activity.handler.postDelayed(this, 1000);
		} else {
			Intent mainIntent = activity.isFullScreenAd ? new Intent(
					activity.context, MainActivity.class) : new Intent(
					activity.context, LoginActivity.class);
			activity.launch(mainIntent);
			activity.finish();
		}
	}
}
