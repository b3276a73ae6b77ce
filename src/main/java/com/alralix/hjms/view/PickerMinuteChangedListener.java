/*
 * Keeps the picker's selectedMinute in step with the minute wheel: on each change it reads the
 * label at the wheel's current item, resizes the labels around it, and stores the label without
 * its suffix.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

 class PickerMinuteChangedListener implements OnWheelChangedListener {
    final DateTimePicker picker;

    PickerMinuteChangedListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText =(String) picker.minuteAdapter.getItemText(wheel.getCurrentItem());
        picker.updateTextSizes(currentText, picker.minuteAdapter);
        // Keeps only the digits: "30分" becomes "30" and "00分" becomes "00". onClick appends 分
        // again.
        picker.selectedMinute =currentText.replace("分","");
    }
}
