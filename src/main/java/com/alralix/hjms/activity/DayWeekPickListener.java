/*
 * Handles a tap on a day in the day report calendar. Days later than yesterday are rejected with a
 * toast; otherwise dayDate is updated, the day report reloads and the dialog closes.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日报表日历：点选当月的某一天（最晚到昨天），日报表改查这一天，并关闭日历。
 */
class DayWeekPickListener implements AdapterView.OnItemClickListener {
	final WorkStatementActivity activity;

	DayWeekPickListener(WorkStatementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 上月、下月补位的格子不可选
		if (position < activity.dayAdapter.getFirstCellIndex() - 7
				|| position > activity.dayAdapter.getLastCellIndex() - 7) {
			return;
		}
		int year = Integer.parseInt(activity.dayAdapter.getCurrentYear());
		int month = Integer.parseInt(activity.dayAdapter.getCurrentMonth());
		// Only the part before the first dot is parsed as the day; month - 1 converts to
		// Calendar's zero-based months.
		int day = Integer.parseInt(activity.dayAdapter.getDayText(position).split("\\.")[0]);
		Calendar picked = new GregorianCalendar(year, month - 1, day);
		// yesterday keeps the current clock time while picked is at midnight, so yesterday's date
		// passes and today's midnight is later and is rejected.
		Calendar yesterday = new GregorianCalendar();
		yesterday.add(Calendar.DATE, -1);
		// 日报表只能查到昨天
		if (picked.after(yesterday)) {
			activity.showToastText("只能查看昨天及以前的日报表");
			return;
		}
		activity.dayDate = activity.dayFormat.format(picked.getTime());
		activity.dayFragment.loadData(activity.dayDate);
		activity.calendarDialog.dismiss();
	}
}
