package com.alralix.hjms.activity;

import android.animation.ValueAnimator;

class BuildingDetailCollapseAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final BuildingDetailNewActivity activity;
    final int targetHeight;

    BuildingDetailCollapseAnimListener(BuildingDetailNewActivity activity, int targetHeight) {
        this.activity = activity;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Float values truncate to whole pixels: 80.9 gives 80.
        int value = (int) ((Float) animation.getAnimatedValue()).floatValue();
        activity.twoLayout.getLayoutParams().height = value;

        // The height changes every frame, but layout and scrolling only happen while expandState
        // is 1.
        if (activity.expandState == 1) {
            activity.twoLayout.requestLayout();
            activity.twoLayout.post(new BuildingDetailCollapseScrollRunnable(this));
        }
    }
}
