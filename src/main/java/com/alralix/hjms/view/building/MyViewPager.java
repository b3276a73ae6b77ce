/*
 * ViewPager that decides for each gesture whether to take touch events from its children. On a
 * down event it records the start point. On each move it intercepts only when the drag is more
 * horizontal than vertical and the pager can still turn in that direction, so vertical drags and
 * swipes past the first or last page pass through.
 */
package com.alralix.hjms.view.building;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

  private int downX;
  private int downY;
  private boolean intercepting;
  private MyTwoScrollView parentScrollView;
  private int lastHeight;
  private int lastWidth;

  public MyViewPager(Context context) {
    super(context);
  }

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.downX = (int) ev.getX();
        this.downY = (int) ev.getY();
        Log.d("dddddd", "ACTION_DOWN_2          " + downY);
        intercepting = false;
        break;
      case MotionEvent.ACTION_MOVE:
        int moveX = (int) ev.getX();
        int moveY = (int) ev.getY();
        int xDistance = moveX - downX;
        int yDistance = moveY - downY;
        Log.d("dddddd", "ACTION_move_2          " + (Math.abs(yDistance) - Math.abs(xDistance)));
        // For example, on page 0 a rightward drag of 40 px with 10 px vertical movement is not
        // intercepted because there is no earlier page, while the same drag on page 2 is
        // intercepted.
        if (Math.abs(yDistance) < Math.abs(xDistance)) {
          int currentItem = this.getCurrentItem();// 当前vp索引
          if (xDistance > 0) {
            if (currentItem == 0) {
              intercepting = false;
            } else {
              intercepting = true;
            }
          } else {
            if (currentItem == this.getAdapter().getCount() - 1) {
              intercepting = false;
            } else {
              intercepting = true;
            }
          }

        } else {
          // On a mostly vertical move, lets the parent intercept touch events again.
          this.getParent().requestDisallowInterceptTouchEvent(false);
          intercepting = false;
        }
        break;
      default:
        break;
    }
    // ACTION_DOWN clears the flag; other actions return whatever the last move decided.
    return intercepting;
  }

  public void setParent(MyTwoScrollView scrollView) {
    this.parentScrollView = scrollView;
  }
}
