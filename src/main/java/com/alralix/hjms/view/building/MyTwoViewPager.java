/*
 * ViewPager that switches pages without animation. It also catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown while touch events are dispatched.
 */
package com.alralix.hjms.view.building;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyTwoViewPager extends ViewPager {

  private int lastX;
  private int lastY;

  public MyTwoViewPager(Context context) {
    super(context);
  }


  public MyTwoViewPager(Context context, AttributeSet attrs) {
    super(context,attrs);
  }
  // pages are always switched without animation
  @Override
  public void setCurrentItem(int item, boolean smoothScroll) {
    super.setCurrentItem(item, false);
  }

  @Override
  public void setCurrentItem(int item) {
    super.setCurrentItem(item, false);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean result = false;
    // If dispatch throws either exception, the event is reported as not handled instead of
    // propagating.
    try {
      result = super.dispatchTouchEvent(ev);
    } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
      result = false;
    }
    return result;
  }

}
