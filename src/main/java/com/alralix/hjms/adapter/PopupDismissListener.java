/*
 * Sets EvaluationAdapter.levelPopup to null when its popup window is dismissed.
 */
package com.alralix.hjms.adapter;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final EvaluationAdapter adapter;

    PopupDismissListener(EvaluationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        this.adapter.levelPopup = null;
    }
}
