/*
 * Once a scroll of the hour wheel finishes, syncs the hour adapter's current index and text sizes,
 * and clears hourAutoSet so DayChangedListener no longer resets hour to "0".
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

/**
 * Flags if the user manually changed the hour
 */
class HourScrollListener implements OnWheelScrollListener {

	final DateTimePickerDialog owner;

	HourScrollListener(DateTimePickerDialog datetimepickdialog1) {
		owner = datetimepickdialog1;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		owner.hourAdapter.setCurrentIndex(wheel.getCurrentItem());
		String currentText = (String) owner.hourAdapter.getItemText(wheel.getCurrentItem());
		owner.updateTextSizes(currentText, owner.hourAdapter);
		owner.hourAutoSet = false;
	}

}
