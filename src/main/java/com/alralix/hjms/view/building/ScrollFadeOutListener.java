/*
 * Animator update listener that passes each animated offset to setImagePadding with stickyMargin
 * and sets the tint from the distance already travelled away from currentOffset. For example, with
 * currentOffset 200, a value of 50 gives a tint of 0.75.
 */
package com.alralix.hjms.view.building;

import android.animation.ValueAnimator;

class ScrollFadeOutListener implements ValueAnimator.AnimatorUpdateListener {

  final MyTwoScrollView scrollView;

  ScrollFadeOutListener(MyTwoScrollView scrollView) {
    super();
    this.scrollView = scrollView;
  }


  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float value = (Float) animation.getAnimatedValue();
    int offset = (int) value;
    scrollView.setImagePadding(offset, scrollView.stickyMargin);
    scrollView.requestLayout();

    scrollView.bottomAlpha = Math.abs((scrollView.currentOffset - value)
        / ( scrollView.currentOffset));

    scrollView.setImageTint(scrollView.bottomAlpha);
  }

}
