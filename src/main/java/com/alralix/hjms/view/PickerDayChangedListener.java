/*
 * Handles a new day on the picker's day wheel. It parses the chosen entry back into selectedYear,
 * selectedMonth and selectedDay, then refills the hour list for that date and the minute list.
 * Each of those wheels is clamped to its new list size and notified so it redraws.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class PickerDayChangedListener implements OnWheelChangedListener {
    final DateTimePicker picker;

    PickerDayChangedListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText=(String)picker.dayAdapter.getItemText(wheel.getCurrentItem());
        picker.updateTextSizes(currentText, picker.dayAdapter);
        // The today entry carries no date, so the day comes from the clock and the month and year
        // from startMonth and startYear.
        if("今天".equals(currentText)){
            picker.selectedDay=picker.getDay()+"";
            picker.selectedMonth=picker.startMonth+"";
            picker.selectedYear=picker.startYear+"";
        }else{
            // Other entries read Y年M月D日: the day follows 月 with 日 removed, the month sits between
            // 年 and 月, and the year comes before 年. For example, Y年3月15日 gives 15, 3 and Y.
            picker.selectedDay=currentText.substring(currentText.indexOf("月")+1).replace("日","");
            picker.selectedMonth=currentText.substring(currentText.indexOf("年")+1,currentText.indexOf("月"));
            picker.selectedYear=currentText.substring(0,currentText.indexOf("年"));
        }
        picker.currentDay= Integer.parseInt(picker.selectedDay);
        picker.currentMonth = Integer.parseInt(picker.selectedMonth);
        // Until the hour wheel finishes its first scroll, the selected hour drops to 0. The value
        // read back from the hour wheel below then replaces it.
        if(picker.hourScrolled){
            picker.selectedHour="0";
        }
        // Passes currentYear, which only the picker's constructor sets.
        picker.fillHours(picker.currentYear, picker.currentMonth, picker.currentDay);
        picker.hourAdapter.setItems(picker.hourItems);

        // Today's hour list can be shorter, so an index past its end moves the wheel to the last
        // hour.
        if(picker.hourWheel.getCurrentItem()>picker.hourItems.size()-1){
            picker.hourWheel.setCurrentItem(picker.hourItems.size()-1, true);
        }else{
            picker.hourWheel.setCurrentItem(picker.hourWheel.getCurrentItem(), true);
        }
        picker.selectedHour=((String)picker.hourAdapter.getItemText(picker.hourWheel.getCurrentItem())).replace("点","");
        picker.hourAdapter.notifyDataChangedEvent();
        picker.hourAdapter.notifyDataInvalidatedEvent();

        picker.fillMinutes(picker.currentYear, picker.currentMonth, picker.currentDay, picker.currentHour);
        picker.minuteAdapter .setItems(picker.minuteItems);

        if (picker.minuteWheel.getCurrentItem() > picker.minuteItems.size() - 1) {
            picker.minuteWheel.setCurrentItem(picker.minuteItems.size() - 1, true);
        } else {
            picker.minuteWheel.setCurrentItem(picker.minuteWheel.getCurrentItem(), true);
        }
        picker.minuteAdapter .notifyDataChangedEvent();
        picker.minuteAdapter .notifyDataInvalidatedEvent();

    }
}
