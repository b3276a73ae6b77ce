/*
 * Reacts to ChangeDateDialog's minute wheel; unlike the day and hour listeners, it leaves
 * isYearEnabled and isMonthEnabled as they are.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

/**
 * When scrolling stops, records the final index on the adapter and re-highlights its text.
 */
class ChangeDateMinuteScrollListener implements OnWheelScrollListener {
    final ChangeDateDialog dialog;

    ChangeDateMinuteScrollListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    /**
     * Nothing happens when a scroll starts; only the position where the wheel stops is used.
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        dialog.minuteAdapter.setCurrentIndex(wheel.getCurrentItem());
        String currentText = (String) dialog.minuteAdapter.getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(currentText,dialog.minuteAdapter);
    }
}
