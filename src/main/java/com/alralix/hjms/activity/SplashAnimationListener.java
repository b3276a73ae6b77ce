/*
 * When the splash animation ends, creates the shortcut if the shortcut preferences lack ok and
 * hasShortcut reports none. It then sends message 1 to adHandler to continue startup.
 */
package com.alralix.hjms.activity;

import android.view.animation.Animation;

import com.alralix.hjms.util.PreferenceHelper;

class SplashAnimationListener implements Animation.AnimationListener {

	final MainSplashActivity activity;

	SplashAnimationListener(MainSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 第一次加载创建快捷方式
		PreferenceHelper shortcut = new PreferenceHelper(
				activity.context, "shortcut");
		if (!shortcut.getBoolean("ok", false)
				&& !activity.hasShortcut()) {
			activity.createShortcut();
		}
		activity.adHandler.obtainMessage(1).sendToTarget();
	}
}
