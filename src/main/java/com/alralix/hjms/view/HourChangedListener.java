/*
 * Stores the newly selected hour on the dialog as text and number, then rebuilds the minute slots,
 * which are trimmed to slots from now only for the current hour of today.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

/**
 * Updates the minute wheel when the hour was changed
 */
class HourChangedListener implements OnWheelChangedListener {

	final DateTimePickerDialog owner;

	HourChangedListener(DateTimePickerDialog datetimepickdialog1) {
		owner = datetimepickdialog1;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) owner.hourAdapter.getItemText(wheel.getCurrentItem());
		owner.updateTextSizes(currentText, owner.hourAdapter);
		owner.hour = currentText.replace("点", "");
		owner.curHour = Integer.parseInt(owner.hour);
		// If the rebuilt list is shorter than the wheel position, the minute wheel is clamped to
		// its last slot; otherwise the same position is set again against the new list.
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
