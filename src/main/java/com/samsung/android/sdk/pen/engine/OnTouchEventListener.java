/*
 * Callback interface that is handed MotionEvent objects and returns nothing.
 */
package com.samsung.android.sdk.pen.engine;

import android.view.MotionEvent;

public interface OnTouchEventListener {
    void onTouchEvent(MotionEvent event);
}
