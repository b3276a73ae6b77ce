/*
 * Turns gesture callbacks into HorizontalListView behaviour. Down and fling events go to the
 * view's own handlers, and a scroll adds the horizontal distance to scrollOffset under the view's
 * lock, then requests a layout. Taps and long presses are matched to a child by screen coordinates
 * and reported to the item listeners. Each adapter position is the child index plus leftIndex plus
 * 1.
 */
package com.alralix.hjms.view.building;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {

  final HorizontalListView listView;

  HorizontalListGestureListener(HorizontalListView view) {
    super();
    this.listView = view;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return listView.handleDown(e);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return listView.handleFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    synchronized (listView) {
      // distanceX is the previous x minus the current x, so dragging left increases scrollOffset.
      listView.scrollOffset += (int) distanceX;
    }

    listView.requestLayout();

    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    // Stops at the first child whose screen rectangle contains the tap; for example, with
    // leftIndex 4, a tap on child 0 reports position 5. The click and selection listeners are each
    // called only if set.
    for (int index = 0; index < listView.getChildCount(); index++) {
      View child = listView.getChildAt(index);

      if (isViewTouched(event, child)) {
        if (listView.onItemClickListener != null) {
          listView.onItemClickListener.onItemClick(listView, child, listView.leftIndex + 1 + index,
              listView.adapter.getItemId(listView.leftIndex + 1 + index));
        }

        if (listView.onItemSelectedListener != null) {
          listView.onItemSelectedListener.onItemSelected(listView, child,
              listView.leftIndex + 1 + index, listView.adapter.getItemId(listView.leftIndex + 1
                  + index));
        }

        break;
      }
    }

    return true;
  }

  @Override
  public void onLongPress(MotionEvent event) {
    int childCount = listView.getChildCount();
    for (int index = 0; index < childCount; index++) {
      View child = listView.getChildAt(index);

      if (isViewTouched(event, child)) {
        if (listView.onItemLongClickListener != null) {
          listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftIndex + 1
              + index, listView.adapter.getItemId(listView.leftIndex + 1 + index));
        }

        break;
      }
    }
  }

  /**
   * Builds the child's rectangle from its on-screen location and size and tests the event's raw
   * screen coordinates, so both sides use the same frame regardless of where the list sits in its
   * window.
   */
  private boolean isViewTouched(MotionEvent e, View child) {
    Rect childRect = new Rect();

    int[] childPosition = new int[2];
    child.getLocationOnScreen(childPosition);

    int left = childPosition[0];
    int right = left + child.getWidth();
    int top = childPosition[1];
    int bottom = top + child.getHeight();

    childRect.set(left, top, right, bottom);
    return childRect.contains((int) e.getRawX(), (int) e.getRawY());
  }
}
