/*
 * Handles a tap on a day in the week report calendar. It moves back to that week's Sunday, rejects
 * weeks that start in the future, then loads Sunday to Saturday and closes the dialog.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 周报表日历：点选当月的某一天，周报表改查这一天所在的周（周日至周六，不晚于本周），并关闭日历。
 */
class DatePickListener implements AdapterView.OnItemClickListener {
	final WorkStatementActivity activity;

	DatePickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps outside the adapter's first and last cell index, each shifted by 7, are ignored.
		if (position < activity.dayAdapter.getFirstCellIndex() - 7
				|| position > activity.dayAdapter.getLastCellIndex() - 7) {
			return;
		}
		int year = Integer.parseInt(activity.dayAdapter.getCurrentYear());
		int month = Integer.parseInt(activity.dayAdapter.getCurrentMonth());
		// Only the text before the first dot is parsed as the day, so "15.x" gives 15;
		// GregorianCalendar counts months from 0, hence month - 1.
		int day = Integer.parseInt(activity.dayAdapter.getDayText(position).split("\\.")[0]);
		Calendar weekStart = new GregorianCalendar(year, month - 1, day);
		// DAY_OF_WEEK is 1 for Sunday, so a Wednesday (4) moves back 3 days and a Sunday stays
		// put.
		weekStart.add(Calendar.DATE, 1 - weekStart.get(Calendar.DAY_OF_WEEK));
		if (weekStart.getTime().after(new java.util.Date())) {
			activity.showToastText("不能查看未来的周报表");
			return;
		}
		Calendar weekEnd = (Calendar) weekStart.clone();
		// Six days after Sunday gives Saturday as the inclusive end of the range.
		weekEnd.add(Calendar.DATE, 6);
		activity.weekDate = activity.dayFormat.format(weekStart.getTime());
		activity.weekFragment.loadReport(activity.weekDate, activity.dayFormat.format(weekEnd.getTime()));
		activity.calendarDialog.dismiss();
	}
}
