/*
 * Callback that receives a view's touch events and returns a boolean result.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

public interface TouchEventListener {
    boolean handleTouch(View view, MotionEvent event);
}
