/*
 * When the day wheel stops scrolling, records its position as the adapter's current index,
 * refreshes the text sizes and clears dayScrolled.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class PickerDayScrollListener implements OnWheelScrollListener {
    final DateTimePicker picker;

    PickerDayScrollListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override public void onScrollingStarted(WheelView wheel) {
    }

    @Override public void onScrollingFinished(WheelView wheel) {
        // Keeps the adapter's index in step with the wheel, so the settled entry counts as
        // current.
        picker.dayAdapter.setCurrentIndex(wheel.getCurrentItem());
        String currentText= (String) picker.dayAdapter.getItemText(wheel.getCurrentItem());
        picker.updateTextSizes(currentText, picker.dayAdapter);

        picker.dayScrolled =false;
    }
}
