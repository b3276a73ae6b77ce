/*
 * Click handler for a sort filter label in ScoreStoreActivity: if the sort popup is open it closes
 * it and sets the label's right drawable back to the down arrow; with no popup the click does
 * nothing.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 选择筛选框, 如果有弹窗, 取消, 并恢复筛选框点击样式
 */
class FilterViewClickListener implements View.OnClickListener {
    final ScoreStoreActivity activity;
    final TextView textView;

    FilterViewClickListener(ScoreStoreActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (activity.sortPopup != null) {
            activity.sortPopup.dismiss();
            textView.setCompoundDrawables(null, null, activity.sortDownDrawable, null);
        }
    }
}
