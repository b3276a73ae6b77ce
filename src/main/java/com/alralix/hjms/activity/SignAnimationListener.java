/*
 * Drives the sign-in hint around one animation. The hint is shown at the start and hidden at the
 * end, when the sign button's label also changes and its layout stops taking clicks; repeats do
 * nothing.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 积分商城签到：提示文字上飘时显示，飘完隐藏，按钮改成"今日已签"且不能再点。
 */
class SignAnimationListener implements Animation.AnimationListener {
	/**
	 * The activity is reached through the callback's own activity field.
	 */
	final SignCallback callback;

	SignAnimationListener(SignCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		callback.activity.signAnimationText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		callback.activity.signAnimationText.setVisibility(View.INVISIBLE);
		callback.activity.signText.setText("今日已签");
		callback.activity.signLayout.setClickable(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
