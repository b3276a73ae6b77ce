/*
 * Touch listener that, on every touch, asks its target parent not to intercept the gesture and
 * reports the event as consumed.
 */
package com.samsung.android.sdk.pen.settingui;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {
    final ParentView target;

    DisallowInterceptTouchListener(ParentView target) {
          super();
          this.target = target;
      }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
          this.target.requestDisallowInterceptTouchEvent(true);
          // Returning true consumes every event.
          return true;
    }
}
