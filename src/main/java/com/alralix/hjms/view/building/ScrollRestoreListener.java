/*
 * Animator update listener that applies each animated offset through setImagePadding. It sets the
 * mask alpha to the fraction of the way from currentOffset to maxOffset; for example,
 * currentOffset 100, maxOffset 300 and value 200 give 0.5.
 */
package com.alralix.hjms.view.building;

import android.animation.ValueAnimator;

class ScrollRestoreListener implements ValueAnimator.AnimatorUpdateListener {

  final MyTwoScrollView scrollView;

  ScrollRestoreListener(MyTwoScrollView scrollingListener) {
    super();
    this.scrollView = scrollingListener;
  }


  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float value = (Float) animation.getAnimatedValue();
    int offset = (int) value;
    scrollView.setImagePadding(offset, scrollView.stickyMargin);
    scrollView.requestLayout();

    scrollView.topAlpha = (value - scrollView.currentOffset) / (scrollView.maxOffset - scrollView.currentOffset);
    scrollView.setImageMaskAlpha(scrollView.topAlpha);
  }

}
