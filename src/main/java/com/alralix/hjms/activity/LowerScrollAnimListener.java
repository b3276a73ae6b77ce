/*
 * Animator listener that sets the lower section's height to each animated value and holds the
 * scroll view at scrollY.
 */
package com.alralix.hjms.activity;

import android.animation.ValueAnimator;

/**
 * 楼盘详情：展开特色信息时逐帧改下半栏的高度，并保持展开前的滚动位置。
 */
class LowerScrollAnimListener implements ValueAnimator.AnimatorUpdateListener {
	final BuildingDetailNewActivity activity;
	final int scrollY;

	LowerScrollAnimListener(BuildingDetailNewActivity activity, int scrollY) {
		this.activity = activity;
		this.scrollY = scrollY;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast requires a float animator; the fraction is truncated, so 120.7 becomes 120
		// pixels.
		int value = (int) ((Float) animation.getAnimatedValue()).floatValue();
		activity.twoLayout.getLayoutParams().height = value;
		activity.twoLayout.requestLayout();
		// Scrolling back each frame keeps the growing layout from moving the visible position.
		activity.scrollView.scrollTo(0, scrollY);
	}
}
