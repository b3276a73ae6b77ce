/*
 * Lists ScheduleRemind entries as two kinds of row. A no-data row shows the date, the weekday and
 * an underlined add prompt; a schedule row shows a date header, the time and the content.
 * getItemViewType maps each entry to one of the two types. getViewTypeCount reports two, so
 * recycled rows arrive already inflated for their type and getItemView can cast the tag to the
 * matching holder.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.bean.remind.ScheduleRemind;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends BaseListAdapter<ScheduleRemind> {

	class ScheduleOneHolder {
		TextView titleView;
		TextView addButton;
	}

	class ScheduleTwoHolder {
		TextView titleView;
		TextView timeView;
		TextView contentView;
		View divider;
	}

	/**
	 * The same list as the inherited items; view type and binding both read from it.
	 */
	private List<ScheduleRemind> scheduleList;

	final int typeCount = 2;
	final int typeNoData = 0;
	final int typeSchedule = 1;

	public ScheduleAdapter(Context context, List<ScheduleRemind> scheduleList) {
		super(context, scheduleList);
		this.scheduleList = scheduleList;
	}

	@Override
	public int getItemViewType(int position) {
		// getNoData true gives type 0, otherwise type 1; the values must stay between 0 and
		// typeCount - 1.
		return scheduleList.get(position).getNoData() ? typeNoData : typeSchedule;
	}

	@Override
	public int getViewTypeCount() {
		return typeCount;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		ScheduleOneHolder holder1 = null;
		ScheduleTwoHolder holder2 = null;
		int type = getItemViewType(position);

		if (convertView == null) {
			switch (type) {
			case typeNoData:
				convertView = View.inflate(context, R.layout.item_schedule_one, null);
				holder1 = new ScheduleOneHolder();
				holder1.titleView = (TextView) convertView.findViewById(R.id.tv_schedule_one_title);
				holder1.addButton = (TextView) convertView.findViewById(R.id.tv_go_add);
				convertView.setTag(holder1);
				break;
			case typeSchedule:
				convertView = View.inflate(context, R.layout.item_schedule_two, null);
				holder2 = new ScheduleTwoHolder();
				holder2.divider = convertView.findViewById(R.id.v_head_view_two);
				holder2.titleView = (TextView) convertView.findViewById(R.id.tv_schedule_title);
				holder2.timeView = (TextView) convertView.findViewById(R.id.tv_schedule_time);
				holder2.contentView = (TextView) convertView.findViewById(R.id.tv_schedule_content);
				convertView.setTag(holder2);
				break;
			}
		} else {
			switch (type) {
			case typeNoData:
				holder1 = (ScheduleOneHolder) convertView.getTag();
				break;
			case typeSchedule:
				holder2 = (ScheduleTwoHolder) convertView.getTag();
				break;
			}
		}

		ScheduleRemind scheduleRemind = scheduleList.get(position);
		switch (type) {
		case typeNoData:
			// A no-data datetime is a bare date split on "-" into year, month and day. The title
			// shows month-day plus the weekday, e.g. "yyyy-MM-dd" gives "MM-dd".
			String[] date1 = scheduleRemind.getDatetime().split("-");
			holder1.titleView.setText(date1[1] + "-" + date1[2] + getDayOfWeek(scheduleRemind.getDatetime()));
			holder1.addButton.setText(Html.fromHtml("<u>去添加吧！</u>"));
			break;
		case typeSchedule:

			// 设置顶部样式
			if (position != 0) {
				// Only the first row shows the divider and date header; every other schedule row
				// hides them, and position 0 turns them back on for a reused view.
				holder2.divider.setVisibility(View.GONE);
				holder2.titleView.setVisibility(View.GONE);
			} else {
				holder2.divider.setVisibility(View.VISIBLE);
				holder2.titleView.setVisibility(View.VISIBLE);
			}

			// A schedule datetime is a date and a time joined by one space. The part before the
			// space feeds the header, and the part after it is shown as the time unchanged.
			String[] date2 = scheduleRemind.getDatetime().split(" ");
			String[] date3 = date2[0].split("-");
			holder2.titleView.setText(date3[1] + "-" + date3[2] + getDayOfWeek(date2[0]));
			holder2.timeView.setText(date2[1]);
			holder2.contentView.setText(scheduleRemind.getContent());
			break;
		}

		return convertView;
	}

	/**
	 * Parses a yyyy-MM-dd text and returns two spaces plus the full weekday name in the default
	 * locale. A parse failure prints its stack trace and leaves date null.
	 */
	public String getDayOfWeek(String dateText) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date date = null;
		try {
			date = sdf.parse(dateText);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		sdf = new SimpleDateFormat("EEEE");
		return "  " + sdf.format(date);
	}

}
