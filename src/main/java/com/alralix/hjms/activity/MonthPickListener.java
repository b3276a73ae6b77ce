/*
 * Handles a tap in the month grid of WorkStatementActivity's picker dialog by building a date from
 * the shown year and the tapped month, then reloading the month fragment with it.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 月报表日历：点选某年的某月（不晚于本月），月报表改查这个月，并关闭日历。
 */
class MonthPickListener implements AdapterView.OnItemClickListener {
	final WorkStatementActivity activity;

	MonthPickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position is the zero-based Calendar month, so position 0 gives 1 January of
		// yearString and position 11 gives 1 December.
		Calendar picked = new GregorianCalendar(Integer.parseInt(activity.yearString), position, 1);
		// The first of the current month is earlier than now and passes; any later month is after
		// now and is rejected.
		if (picked.after(new GregorianCalendar())) {
			activity.showToastText("不能查看未来的月报表");
			return;
		}
		activity.monthDate = activity.dayFormat.format(picked.getTime());
		activity.monthFragment.loadData(activity.monthDate);
		activity.calendarDialog.dismiss();
	}
}
