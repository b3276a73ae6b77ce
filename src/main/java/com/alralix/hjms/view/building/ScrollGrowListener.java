/*
 * Animator update listener that passes each animated offset to setImagePadding with stickyMargin.
 * It sets the mask alpha to the offset divided by maxOffset, so a value of 150 with maxOffset 300
 * gives 0.5.
 */
package com.alralix.hjms.view.building;

import android.animation.ValueAnimator;

class ScrollGrowListener implements ValueAnimator.AnimatorUpdateListener {

  final MyTwoScrollView scrollView;

  ScrollGrowListener(MyTwoScrollView scrollingListener) {
    super();
    this.scrollView = scrollingListener;
  }


  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float value = (Float) animation.getAnimatedValue();
    int offset = (int) value;
    scrollView.setImagePadding(offset, scrollView.stickyMargin);
    scrollView.requestLayout();

    scrollView.topAlpha = (value - 0.0f) / (scrollView.maxOffset + 0);
    scrollView.setImageMaskAlpha(scrollView.topAlpha);
  }

}
