/*
 * When the hour wheel stops scrolling, records its position as the adapter's current index and
 * refreshes the hour text sizes.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class PickerHourScrollListener implements OnWheelScrollListener {


    final DateTimePicker picker;

    PickerHourScrollListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        picker.hourAdapter.setCurrentIndex(wheel.getCurrentItem());
        String currentText =(String) picker.hourAdapter.getItemText(wheel.getCurrentItem());
        picker.updateTextSizes(currentText, picker.hourAdapter);

        // Clearing hourScrolled stops PickerDayChangedListener from resetting selectedHour to 0 on
        // later day changes.
        picker.hourScrolled =false;
    }
}
