/*
 * When a scroll of the minute wheel finishes, sets the minute adapter's current index to the
 * wheel's position and enlarges the selected slot's text while shrinking the rest.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelScrollListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

class MinuteScrollListener implements OnWheelScrollListener {

	final DateTimePickerDialog owner;

	MinuteScrollListener(DateTimePickerDialog datetimepickdialog2) {
		owner = datetimepickdialog2;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		owner.minuteAdapter.setCurrentIndex(wheel.getCurrentItem());
		String currentText = (String) owner.minuteAdapter.getItemText(wheel.getCurrentItem());
		owner.updateTextSizes(currentText, owner.minuteAdapter);
	}

}
