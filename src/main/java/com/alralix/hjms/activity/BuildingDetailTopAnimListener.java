package com.alralix.hjms.activity;

import android.animation.ValueAnimator;

class BuildingDetailTopAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final BuildingDetailNewActivity activity;

    BuildingDetailTopAnimListener(BuildingDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Expects Float values. Each frame sets the height and requests layout, without scrolling.
        int value = (int) ((Float) animation.getAnimatedValue()).floatValue();
        activity.oneLayout.getLayoutParams().height = value;
        activity.oneLayout.requestLayout();
    }
}
