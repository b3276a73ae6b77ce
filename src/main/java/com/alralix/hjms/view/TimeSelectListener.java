/*
 * Fills either the begin or the end fields of the visit dialog from a picked date, choosing by the
 * selector's time flag. After a begin time is stored the flag is cleared and the end label is
 * reset, so the next pick fills the end time.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.util.DateTimeUtils;

class TimeSelectListener implements DateTimePicker.DateSelectListener {
	final VisitCustomerDialog owner;

	TimeSelectListener(VisitCustomerDialog visitCustomerDialog) {
		owner = visitCustomerDialog;
	}

	@Override
	public void onDateSelected(String day,String hour, String minute) {
		if (owner.timeSelector.getTimeFlag()) {
			owner.beginDate = day;
			owner.beginClock = hour;
			owner.beginPeriod = minute;
			owner.beginTimeText.setText(DateTimeUtils.formatDateTime(day + hour + minute));
			// The stored time joins the day and the hour-plus-minute text with a comma.
			owner.beginTime = day + "," + hour + minute;
			owner.setBeginTime(owner.beginTime);
			owner.endTimeText.setBackgroundDrawable(null);
			owner.endTimeText.setText("选择时间");
			owner.timeSelector.setTime_flag(false);
		} else {
			owner.endDate = day;
			owner.endClock = hour;
			owner.endPeriod = minute;
			owner.endTime = day + "," + hour + minute;
			owner.setEndTime(owner.endTime);
			owner.endTimeText.setText(DateTimeUtils.formatDateTime(day + hour + minute));
		}
	}
}
