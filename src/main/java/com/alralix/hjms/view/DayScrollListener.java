/*
 * Once a scroll of the day wheel finishes, syncs the adapter's current index with the wheel,
 * reapplies the enlarged text size to the selected entry and clears the dialog's dayAutoSet flag.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class DayScrollListener implements OnWheelScrollListener {

    final DateTimePickerDialog owner;

    DayScrollListener(DateTimePickerDialog datetimepickdialog) {
        owner = datetimepickdialog;
    }


    @Override
    public void onScrollingStarted(WheelView wheel) {
    }


    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.dayAdapter.setCurrentIndex(wheel.getCurrentItem());
        String currentText = (String) owner.dayAdapter.getItemText(wheel.getCurrentItem());
        owner.updateTextSizes(currentText, owner.dayAdapter);
        owner.dayAutoSet = false;
    }
}
