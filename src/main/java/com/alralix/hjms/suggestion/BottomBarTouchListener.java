/*
 * A touch listener that reports every event as handled, whatever its action or position.
 */
package com.alralix.hjms.suggestion;

import android.view.MotionEvent;
import android.view.View;

/**
 * 相册底栏：吃掉落在底栏空白处的触摸，不让它穿到下面的图片格子。
 */
class BottomBarTouchListener implements View.OnTouchListener {

    final PhotoPickerActivity activity;

    BottomBarTouchListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
