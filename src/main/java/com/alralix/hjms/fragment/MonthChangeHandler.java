/*
 * Moves the month-work view one month back or forward on the handler's thread. Each step moves the
 * shared calendar, then recomputes selectedMonth, the label text and queryDate, reloads the data
 * and broadcasts the new date through actionIntent. Any other message value changes nothing.
 */
package com.alralix.hjms.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

class MonthChangeHandler extends Handler {
	MonthChangeHandler(MonthWorkFragment fragment) {
		this.fragment = fragment;
	}

	// what == 1: previous month, what == 2: next month
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.shareView.showPreviousWeek();
			// Going back from January also moves the year back.
			fragment.calendar.add(Calendar.MONTH, -1);
			fragment.selectedMonth = fragment.calendar.getTime();
			fragment.statDate = fragment.monthLabelFormat
					.format(fragment.selectedMonth);
			fragment.workTimeText.setText(fragment.statDate);
			fragment.queryDate = fragment.dayFormat
					.format(fragment.selectedMonth);
			fragment.loadData(fragment.queryDate);
			// Both flags are cleared first because actionIntent is reused across steps, and a
			// stale flag from an earlier step would otherwise be sent again.
			fragment.actionIntent.removeExtra("isLast");
			fragment.actionIntent.removeExtra("isNext");
			// The month is read as the second dash-separated field of queryDate. Landing on 12
			// after a step back means the year was crossed, so isLast is set.
			if (Integer
					.parseInt(fragment.queryDate.split("-")[1]) == 12) {
				fragment.actionIntent.putExtra("isLast", true);
			}
			fragment.actionIntent.putExtra("transmitDate",
					fragment.queryDate);
			fragment.getActivity().sendBroadcast(
					fragment.actionIntent);
			break;

		case 2:
			fragment.shareView.showNextWeek();
			fragment.calendar.add(Calendar.MONTH, 1);
			fragment.selectedMonth = fragment.calendar.getTime();
			fragment.statDate = fragment.monthLabelFormat
					.format(fragment.selectedMonth);
			fragment.workTimeText.setText(fragment.statDate);
			fragment.queryDate = fragment.dayFormat
					.format(fragment.selectedMonth);
			fragment.loadData(fragment.queryDate);
			fragment.actionIntent.removeExtra("isLast");
			fragment.actionIntent.removeExtra("isNext");
			// Landing on 1 after a step forward likewise means a new year was entered, and this is
			// flagged as isNext.
			if (Integer
					.parseInt(fragment.queryDate.split("-")[1]) == 1) {
				fragment.actionIntent.putExtra("isNext", true);
			}
			fragment.actionIntent.putExtra("transmitDate",
					fragment.queryDate);
			fragment.getActivity().sendBroadcast(
					fragment.actionIntent);
			break;
		}
		super.handleMessage(msg);
	}

	private final MonthWorkFragment fragment;
}
