/*
 * Touch callback that takes a view and an event and returns a boolean result.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

public interface OnViewTouchListener {
    boolean onTouch(View view, MotionEvent event);
}
