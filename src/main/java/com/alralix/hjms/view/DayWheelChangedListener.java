/*
 * Reacts to the day wheel changing in ChangeDateDialog: highlights and stores the picked day, then
 * rebuilds the hour list for the new date and, from it, the minute list. Each dependent wheel
 * keeps its current index unless the new list is shorter, in which case it moves to the last
 * entry.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class DayWheelChangedListener implements OnWheelChangedListener {
    final ChangeDateDialog dialog;

    DayWheelChangedListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) dialog.dayAdapter
                .getItemText(wheel.getCurrentItem());
        dialog.highlightSelected( currentText,dialog.dayAdapter);
        dialog.dayStr = currentText;

        // The day item text must be a plain integer string, since parseInt throws otherwise.
        dialog.defaultDay = Integer.parseInt(dialog.dayStr);

        if (dialog.isMonthEnabled) {
            dialog.hourStr = "0";
        }

        dialog.updateHours(dialog.defaultYear,dialog.defaultMonth, dialog.defaultDay);
        dialog.hourAdapter.setList(dialog.hours);
        // Example: an hour wheel at index 20 with a new list of 10 hours moves to index 9; index 5
        // stays at 5 but is set again to refresh.
        if(dialog.hourWheel.getCurrentItem()>dialog.hours.size()-1){
            dialog.hourWheel.setCurrentItem(dialog.hours.size()-1,true);
        }else{
            dialog.hourWheel.setCurrentItem(dialog.hourWheel.getCurrentItem(),true);
        }
        dialog.hourAdapter.notifyDataChanged();
        dialog.hourAdapter.notifyDataInvalidated();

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
