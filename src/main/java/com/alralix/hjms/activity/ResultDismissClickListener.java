/*
 * Only dismisses the popup; unlike the confirm and item listeners it keeps the popup reference and
 * leaves paging and filters untouched.
 */
package com.alralix.hjms.activity;

import android.view.View;

/**
 * 点击遮罩关闭筛选弹窗
 */
class ResultDismissClickListener implements View.OnClickListener {
    final SearchBuildingResultActivity activity;

    ResultDismissClickListener(SearchBuildingResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterPopup != null) {
            activity.filterPopup.dismiss();
        }
    }
}
