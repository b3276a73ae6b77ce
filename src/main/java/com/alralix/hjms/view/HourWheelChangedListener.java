/*
 * Reacts to the hour wheel changing: highlights and stores the hour text, parses it into
 * defaultHour, then rebuilds the minute list for the current year, month, day and hour and pins
 * the minute wheel to its last entry if its index is now past the end.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class HourWheelChangedListener implements OnWheelChangedListener {
    final ChangeDateDialog dialog;

    HourWheelChangedListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) dialog.hourAdapter
                .getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(currentText,dialog.hourAdapter);
        dialog.hourStr = currentText;
        // defaultHour must be set before updateMinutes, which receives it as its last argument.
        dialog.defaultHour = Integer.parseInt(dialog.hourStr);
        dialog.updateMinutes(dialog.defaultYear,dialog.defaultMonth, dialog.defaultDay,
                dialog.defaultHour);

        dialog.minuteAdapter.setList(dialog.minutes);
        if(dialog.minuteWheel.getCurrentItem()>dialog.minutes.size()-1){
            dialog.minuteWheel.setCurrentItem(dialog.minutes.size()-1,true);
        }else{
            dialog.minuteWheel.setCurrentItem(dialog.minuteWheel.getCurrentItem(),true);
        }
        dialog.minuteAdapter.notifyDataChanged();
        dialog.minuteAdapter.notifyDataInvalidated();
    }
}
