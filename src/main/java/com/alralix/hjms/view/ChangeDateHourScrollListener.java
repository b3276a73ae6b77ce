/*
 * Listens to ChangeDateDialog's hour wheel and acts only when a scroll settles, writing straight
 * into the dialog's fields.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class ChangeDateHourScrollListener implements OnWheelScrollListener {
    final ChangeDateDialog dialog;

    ChangeDateHourScrollListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        dialog.hourAdapter.setCurrentIndex(wheel.getCurrentItem());
        // The item text is cast to String, so the hour adapter's items must be strings or this
        // throws ClassCastException.
        String currentText = (String) dialog.hourAdapter.getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(currentText,dialog.hourAdapter);
        // After the hour wheel has been scrolled, year, month and day changes stop resetting
        // hourStr to "0".
        dialog.isMonthEnabled = false;
    }
}
