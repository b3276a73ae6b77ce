/*
 * Keeps the dialog's minute string in step with the minute wheel, stripping the suffix so "30分"
 * becomes "30", and reapplies the text sizes.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.wheelview.widget.view.OnWheelChangedListener;
import com.alralix.hjms.wheelview.widget.view.WheelView;

/**
 * Stores the selected minute when the minute wheel was changed
 */
class MinuteChangedListener implements OnWheelChangedListener {

	final DateTimePickerDialog owner;

	MinuteChangedListener(DateTimePickerDialog datetimepickdialog2) {
		owner = datetimepickdialog2;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String currentText = (String) owner.minuteAdapter.getItemText(wheel.getCurrentItem());
		owner.updateTextSizes(currentText, owner.minuteAdapter);
		owner.minute = currentText.replace("分", "");
	}

}
