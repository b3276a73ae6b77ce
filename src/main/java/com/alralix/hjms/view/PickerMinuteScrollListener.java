/*
 * When the minute wheel settles, records its position as the adapter's current index and enlarges
 * the settled entry's text, shrinking the rest. Unlike the day and hour scroll listeners, it sets
 * no flag.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class PickerMinuteScrollListener implements OnWheelScrollListener {
    final DateTimePicker picker;

    PickerMinuteScrollListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        picker.minuteAdapter.setCurrentIndex(wheel.getCurrentItem());
        String currentText =(String) picker.minuteAdapter.getItemText(wheel.getCurrentItem());
        picker.updateTextSizes(currentText, picker.minuteAdapter);

    }
}
