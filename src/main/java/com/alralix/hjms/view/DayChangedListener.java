/*
 * Reacts to a new day on the dialog's day wheel by storing it as the selected year, month and day,
 * then rebuilding the hour and minute lists for it and keeping both wheels within their new
 * lengths. Day text is either 今天, mapped to today's day with the dialog's currentMonth and
 * currentYear, or a Y年M月D日 entry split on its 年 and 月 markers.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class DayChangedListener implements OnWheelChangedListener {

    final DateTimePickerDialog owner;

    DayChangedListener(DateTimePickerDialog datetimepickdialog) {
        owner = datetimepickdialog;
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) owner.dayAdapter.getItemText(wheel.getCurrentItem());
        owner.updateTextSizes(currentText, owner.dayAdapter);
        if ("今天".equals(currentText)) {
            owner.day = owner.getDay() + "";
            owner.month = owner.currentMonth + "";
            owner.year = owner.currentYear + "";
        } else {
            owner.day = currentText.substring(currentText.indexOf("月") + 1).replace("日", "");
            owner.month = currentText.substring(currentText.indexOf("年") + 1, currentText.indexOf("月"));
            owner.year = currentText.substring(0, currentText.indexOf("年"));
        }
        owner.curDay = Integer.parseInt(owner.day);
        owner.curMonth = Integer.parseInt(owner.month);
        if (owner.hourAutoSet) {
            owner.hour = "0";
        }
        // The hour list is trimmed to hours from now only when this date is today, so the hour
        // wheel may sit past its end and is clamped to the last entry.
        owner.loadHours(owner.curYear, owner.curMonth, owner.curDay);
        owner.hourAdapter.setItems(owner.hourItems);
        if (owner.hourWheel.getCurrentItem() > owner.hourItems.size()-1) {
            owner.hourWheel.setCurrentItem(owner.hourItems.size()-1,true);
        } else {
            owner.hourWheel.setCurrentItem(owner.hourWheel.getCurrentItem(),true);
        }
        // hour is read after clamping, so it names an hour in the new list.
        owner.hour = ((String) owner.hourAdapter.getItemText(owner.hourWheel.getCurrentItem())).replace("点", "");
        owner.hourAdapter.notifyDataChangedEvent();
        owner.hourAdapter.notifyDataInvalidatedEvent();
        // Minutes use curHour, the hour last stored by HourChangedListener or the hour at
        // construction.
        owner.loadMinutes(owner.curYear, owner.curMonth, owner.curDay, owner.curHour);
        owner.minuteAdapter.setItems(owner.minuteItems);
        if (owner.minuteWheel.getCurrentItem() > owner.minuteItems.size()-1) {
            owner.minuteWheel.setCurrentItem(owner.minuteItems.size()-1,true);
        } else {
            owner.minuteWheel.setCurrentItem(owner.minuteWheel.getCurrentItem(),true);
        }
        owner.minuteAdapter.notifyDataChangedEvent();
        owner.minuteAdapter.notifyDataInvalidatedEvent();
    }
}
