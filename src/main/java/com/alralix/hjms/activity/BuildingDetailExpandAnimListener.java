package com.alralix.hjms.activity;

import android.animation.ValueAnimator;

class BuildingDetailExpandAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final BuildingDetailNewActivity activity;
    final int targetHeight;

    BuildingDetailExpandAnimListener(BuildingDetailNewActivity activity, int targetHeight) {
        this.activity = activity;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values, which truncate to pixels: 123.8 gives 123.
        int value = (int) ((Float) animation.getAnimatedValue()).floatValue();
        activity.oneLayout.getLayoutParams().height = value;

        // The height is written every frame, but layout and scrolling only happen while
        // expandState is 0.
        if (activity.expandState == 0) {
            activity.oneLayout.requestLayout();
            activity.oneLayout.post(new BuildingDetailExpandScrollRunnable(this));
        }
    }
}
