/*
 * Clears ScoreStoreActivity's sortPopup reference when the popup closes, so
 * FilterViewClickListener's null check sees no popup.
 */
package com.alralix.hjms.activity;

import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 筛选框弹窗隐藏时候, 恢复筛选框点击样式
 */
class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    final ScoreStoreActivity activity;
    final TextView textView;

    SortPopupDismissListener(ScoreStoreActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onDismiss() {
        activity.sortPopup = null;
        // setCompoundDrawables does not size the drawable, so sortDownDrawable needs its bounds
        // set beforehand.
        textView.setCompoundDrawables(null, null, activity.sortDownDrawable, null);
    }
}
