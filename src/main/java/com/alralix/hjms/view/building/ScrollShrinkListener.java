/*
 * Animator update listener that applies each animated offset through setImagePadding. It sets the
 * tint to the distance left to maxOffset as a fraction of maxOffset; with maxOffset 300, a value
 * of 300 gives 0 and a value of 0 gives 1.
 */
package com.alralix.hjms.view.building;

import android.animation.ValueAnimator;

class ScrollShrinkListener implements ValueAnimator.AnimatorUpdateListener {

  final MyTwoScrollView scrollView;

  ScrollShrinkListener(MyTwoScrollView scrollView) {
    super();
    this.scrollView = scrollView;
  }



 

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float value = (Float) animation.getAnimatedValue();
    int offset = (int) value;
    scrollView.setImagePadding(offset, scrollView.stickyMargin);
    scrollView.requestLayout();

    scrollView.bottomAlpha = Math.abs((scrollView.maxOffset - value)
        / (scrollView.maxOffset));

    scrollView.setImageTint(scrollView.bottomAlpha);
  }

}
