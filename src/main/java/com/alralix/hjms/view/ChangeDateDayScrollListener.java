/*
 * Listens to ChangeDateDialog's day wheel and acts only when a scroll settles.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class ChangeDateDayScrollListener implements OnWheelScrollListener {
    final ChangeDateDialog dialog;

    ChangeDateDayScrollListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The adapter gets its new index before highlightSelected runs, so that call sees the
        // adapter already updated.
        dialog.dayAdapter.setCurrentIndex(wheel.getCurrentItem());
        String currentText = (String) dialog.dayAdapter.getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(currentText,dialog.dayAdapter);
        // After the day wheel has been scrolled, month changes stop resetting dayStr to "1".
        dialog.isYearEnabled = false;
    }
}
