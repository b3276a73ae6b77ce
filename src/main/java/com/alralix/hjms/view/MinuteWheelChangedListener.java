/*
 * Records the minute picked on ChangeDateDialog's minute wheel: the item text at the wheel's
 * current index is highlighted and kept as minuteStr. Unlike the other wheel listeners, it
 * rebuilds no list.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class MinuteWheelChangedListener implements OnWheelChangedListener {
    final ChangeDateDialog dialog;

    MinuteWheelChangedListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) dialog.minuteAdapter
                .getItemText(wheel.getCurrentItem());
        dialog.highlightSelected( currentText,dialog.minuteAdapter);
        dialog.minuteStr = currentText;
    }
}
