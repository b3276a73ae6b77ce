package com.alralix.hjms.activity;

import android.animation.ValueAnimator;

class BuildingDetailBottomAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final BuildingDetailNewActivity activity;

    BuildingDetailBottomAnimListener(BuildingDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Expects Float values. Each frame sets the height and requests layout, without scrolling.
        int value = (int) ((Float) animation.getAnimatedValue()).floatValue();
        activity.twoLayout.getLayoutParams().height = value;
        activity.twoLayout.requestLayout();
    }
}
