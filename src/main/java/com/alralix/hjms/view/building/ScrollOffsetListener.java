/*
 * Animator update listener that cuts each animated value to an int and passes it with stickyMargin
 * to setImagePadding, then requests a layout so the change is applied.
 */
package com.alralix.hjms.view.building;

import android.animation.ValueAnimator;

class ScrollOffsetListener implements ValueAnimator.AnimatorUpdateListener {

  final MyTwoScrollView scrollView;

  ScrollOffsetListener(MyTwoScrollView scrollView) {
    super();
    this.scrollView = scrollView;
  }



  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float value = (Float) animation.getAnimatedValue();
    int offset = (int) value;
    scrollView.setImagePadding(offset, scrollView.stickyMargin);
    scrollView.requestLayout();
  }

}
