/*
 * Propagates a year change in ChangeDateDialog through every later wheel: month, day, hour and
 * minute. It first calls setDate with the new year and the other wheels' current positions, then
 * rebuilds each list in turn, clamps the wheel to the new last index when needed, and reads the
 * settled value back into the matching default field before the next list is built from it.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class YearWheelChangedListener implements OnWheelChangedListener {
    final ChangeDateDialog dialog;

    YearWheelChangedListener(ChangeDateDialog changeDateDialog) {
        this.dialog = changeDateDialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.yearStr = (String) dialog.yearAdapter.getItemText(wheel.getCurrentItem());
        dialog.highlightSelected(dialog.yearStr, dialog.yearAdapter);
        dialog.currentYear = Integer.parseInt(dialog.yearStr);
        dialog.defaultYear = dialog.currentYear;
        // Month and day are passed as wheel index plus one, while hour and minute come from the
        // stored strings, so hourStr and minuteStr must already hold integer text when this runs.
        dialog.setDate(dialog.currentYear, dialog.monthWheel.getCurrentItem() + 1,
                dialog.dayWheel.getCurrentItem() + 1, Integer
                        .parseInt(dialog.hourStr), Integer
                        .parseInt(dialog.minuteStr));
        dialog.updateMonths(dialog.currentYear, dialog.monthCount);
        dialog.monthAdapter.setList(dialog.months);
        if(dialog.monthWheel.getCurrentItem()>dialog.months.size()-1){
            dialog.monthWheel.setCurrentItem(dialog.months.size()-1, true);
        }else{
            dialog.monthWheel.setCurrentItem(dialog.monthWheel.getCurrentItem(), true);
        }
        dialog.monthAdapter.notifyDataChanged();
        dialog.monthAdapter.notifyDataInvalidated();
        // defaultMonth is read from the month wheel after clamping, not from setDate's arguments,
        // and the day list below is sized for this month.
        dialog.defaultMonth = Integer
                .parseInt((String) dialog.defaultIfEmpty(dialog.monthAdapter.getItemText(dialog.monthWheel
                        .getCurrentItem())));

        // Day count comes from getDaysInMonth for the current year and the month just read, not
        // from dayCount. Example: a day wheel on index 28 with a new list of 28 entries moves to
        // index 27 before defaultDay is read.
        dialog.updateDays(dialog.currentYear, dialog.defaultMonth, dialog.getDaysInMonth(dialog.currentYear,dialog.defaultMonth));
        dialog.dayAdapter.setList(dialog.days);
        if(dialog.dayWheel.getCurrentItem()>dialog.days.size()-1){
            dialog.dayWheel.setCurrentItem(dialog.days.size()-1,true);
        }else{
            dialog.dayWheel.setCurrentItem(dialog.dayWheel.getCurrentItem(),true);
        }
        dialog.dayAdapter.notifyDataChanged();
        dialog.dayAdapter.notifyDataInvalidated();
        dialog.defaultDay = Integer.parseInt((String) dialog.defaultIfEmpty(dialog.dayAdapter
                .getItemText(dialog.dayWheel.getCurrentItem())));

        // While isMonthEnabled is set, hourStr resets to "0". ChangeDateHourScrollListener clears the flag.
        if (dialog.isMonthEnabled) {
            dialog.hourStr = "0";
        }

        dialog.updateHours(dialog.defaultYear,dialog.defaultMonth, dialog.defaultDay);
        dialog.hourAdapter.setList(dialog.hours);
        if(dialog.hourWheel.getCurrentItem()>dialog.hours.size()-1){
            dialog.hourWheel.setCurrentItem(dialog.hours.size()-1,true);
        }else{
            dialog.hourWheel.setCurrentItem(dialog.hourWheel.getCurrentItem(),true);
        }
        dialog.hourAdapter.notifyDataChanged();
        dialog.hourAdapter.notifyDataInvalidated();
        // defaultHour is the clamped hour wheel value and feeds updateMinutes next.
        dialog.defaultHour = Integer
                .parseInt((String) dialog.defaultIfEmpty(dialog.hourAdapter.getItemText(dialog.hourWheel
                        .getCurrentItem())));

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
