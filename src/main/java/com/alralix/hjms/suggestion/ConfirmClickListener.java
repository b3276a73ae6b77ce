/*
 * On a click, copies the adapter's checked paths into the activity's shared list and then asks the
 * activity to return it.
 */
package com.alralix.hjms.suggestion;

import android.view.View;

/**
 * 相册多选：点"完成"，把当前勾选的图片作为结果返回。
 */
class ConfirmClickListener implements View.OnClickListener {

    final PhotoPickerActivity activity;

    ConfirmClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps earlier picks out, so the list matches the adapter's current
        // selection.
        activity.selectedPaths.clear();
        activity.selectedPaths.addAll(activity.photoAdapter.getSelectedPaths());
        activity.returnResult();
    }
}
