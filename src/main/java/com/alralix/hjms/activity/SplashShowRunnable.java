/*
 * Loads the splash ad for the activity's cityName and cityId, both read when the runnable runs.
 */
package com.alralix.hjms.activity;

class SplashShowRunnable implements Runnable {

	final MainSplashActivity activity;

	SplashShowRunnable(MainSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadSplashAd(activity.cityName, activity.cityId);
	}
}
