/*
 * Cascades a month change in ChangeDateDialog down through the day, hour and minute wheels. It
 * parses the picked month, rebuilds the day list for the current year, then reads the settled day
 * to rebuild hours, then the settled hour to rebuild minutes, so each step depends on the one
 * before having updated its default field. Each wheel whose index falls past the end of its new
 * list is moved to the last entry before its value is read back.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class MonthWheelChangedListener implements OnWheelChangedListener {
    final ChangeDateDialog dialog;

    MonthWheelChangedListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.monthStr = (String) dialog.monthAdapter
                .getItemText(wheel.getCurrentItem());

        // The month item text must be a plain integer; currentMonth and then defaultMonth both
        // take it.
        dialog.currentMonth = Integer.parseInt(dialog.monthStr);
        dialog.highlightSelected(dialog.monthStr,dialog.monthAdapter);
        dialog.getMonthIndex(dialog.currentMonth);
        dialog.defaultMonth = dialog.currentMonth;

        // While isYearEnabled is set, dayStr resets to "1". ChangeDateDayScrollListener clears the flag.
        if(dialog.isYearEnabled){
            dialog.dayStr = "1";
        }

        dialog.updateDays(dialog.currentYear, dialog.defaultMonth, dialog.dayCount);
        dialog.dayAdapter.setList(dialog.days);
        // Example: a day wheel on index 30 when the new list holds 28 days is moved to index 27
        // before the day is read back below.
        if(dialog.dayWheel.getCurrentItem()>dialog.days.size()-1){
            dialog.dayWheel.setCurrentItem(dialog.days.size()-1,true);
        }else{
            dialog.dayWheel.setCurrentItem(dialog.dayWheel.getCurrentItem(),true);
        }
        dialog.dayAdapter.notifyDataChanged();
        dialog.dayAdapter.notifyDataInvalidated();
        // defaultIfEmpty wraps the item text before parsing, so the day read back is the one left
        // after clamping; it must still parse as an integer.
        dialog.defaultDay = Integer.parseInt((String) dialog.defaultIfEmpty(dialog.dayAdapter
                .getItemText(dialog.dayWheel.getCurrentItem())));

        if (dialog.isMonthEnabled) {
            dialog.hourStr = "0";
        }

        dialog.updateHours(dialog.defaultYear, dialog.defaultMonth, dialog.defaultDay);
        dialog.hourAdapter.setList(dialog.hours);
        if(dialog.hourWheel.getCurrentItem()>dialog.hours.size()-1){
            dialog.hourWheel.setCurrentItem(dialog.hours.size()-1,true);
        }else{
            dialog.hourWheel.setCurrentItem(dialog.hourWheel.getCurrentItem(),true);
        }
        dialog.hourAdapter.notifyDataChanged();
        dialog.hourAdapter.notifyDataInvalidated();
        dialog.defaultHour = Integer.parseInt((String) dialog.defaultIfEmpty(dialog.hourAdapter
                .getItemText(dialog.hourWheel.getCurrentItem())));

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
