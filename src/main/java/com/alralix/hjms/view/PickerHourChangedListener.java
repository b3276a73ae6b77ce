/*
 * Handles a new hour on the picker: it strips 点 from the chosen entry, so 14点 gives 14, and stores
 * the result in selectedHour and currentHour. It then refills the minute list, clamps the minute
 * wheel to its size and notifies the adapter so it redraws.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

 class PickerHourChangedListener implements OnWheelChangedListener {
    final DateTimePicker picker;

    PickerHourChangedListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText =(String) picker.hourAdapter.getItemText(wheel.getCurrentItem());
        picker.updateTextSizes(currentText, picker.hourAdapter);
        picker.selectedHour =currentText.replace("点","");
        // parseInt throws on an empty entry, which getItemText returns for an index past the list.
        picker.currentHour = Integer.parseInt(picker.selectedHour);

        picker.fillMinutes(picker.currentYear, picker.currentMonth, picker.currentDay, picker.currentHour);
        picker.minuteAdapter.setItems(picker.minuteItems);

        if (picker.minuteWheel.getCurrentItem() > picker.minuteItems.size() - 1) {
            picker.minuteWheel.setCurrentItem(picker.minuteItems.size() - 1, true);
        } else {
            picker.minuteWheel.setCurrentItem(picker.minuteWheel.getCurrentItem(), true);
        }
        picker.minuteAdapter.notifyDataChangedEvent();
        picker.minuteAdapter.notifyDataInvalidatedEvent();
    }
}
