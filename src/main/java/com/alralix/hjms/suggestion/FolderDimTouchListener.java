/*
 * Closes the folder list when a press lands on the layer behind it, and consumes every touch.
 */
package com.alralix.hjms.suggestion;

import android.view.MotionEvent;
import android.view.View;

/**
 * 相册文件夹列表后面的半透明层：列表展开时点它收起列表；触摸不再往下传。
 */
class FolderDimTouchListener implements View.OnTouchListener {

    final PhotoPickerActivity activity;

    FolderDimTouchListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so the move and up events of the same gesture cannot toggle the
        // list a second time.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.folderShowing) {
            activity.toggleFolderList();
        }
        return true;
    }
}
