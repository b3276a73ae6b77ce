/*
 * Builds the 42 cells of a six-week month grid and renders each as a two-line day cell. Each
 * constructor works out a year and month and calls updateMonth. updateMonth asks CalendarHelper
 * for the values it stores as leapYear, daysInMonth, firstWeekday and prevMonthDays, then fillDays
 * writes each cell as "number.text", with the text taken from HolidayHelper. Leading cells hold
 * the previous month's last days and trailing cells hold days counted from 1. getView splits a
 * cell at its dots into a bold, larger number and a smaller second line, and circles the cell
 * whose date matches the selected one.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.util.CalendarHelper;
import com.alralix.hjms.util.HolidayHelper;
import com.alralix.hjms.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//日期及日命令实现类  
public class CalendarAdapter extends BaseAdapter {
	private boolean leapYear = false; // 是否为闰年  
	private int daysInMonth = 0; // 某月的天数  
	private int firstWeekday = 0; // 某月第一天为星期几  
	private int prevMonthDays = 0; // 上一个月的总天数  
	/**
	 * Six rows of seven columns; getCount returns this length, so the grid always has 42 cells
	 * whatever the month length.
	 */
	private String[] dayTexts = new String[42];
	private CalendarHelper calendarHelper = null;
	private HolidayHelper holidayHelper = null;
	private Resources resources = null;
	private Drawable background = null;
	private Context context;

	private String year = "";
	private String month = "";
	private String day = "";
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-M-d");
	/**
	 * -1 means no cell is circled; only fillDays changes it, when an in-month day matches the
	 * selected year, month and day strings.
	 */
	private int selectedIndex = -1;
	private int[] marks = null;

	private String holiday = "";
	private String lunarDate = "";
	private String solarTerm = "";
	private String festival = "";
	private String weekday = "";

	private String currentDate = "";
	private String selectedYear = "", selectedMonth = "", selectedDay = "";

	public CalendarAdapter(String date, Context context, Resources resources,
			int month_offset, int year_offset, int selectedYear,
			int selectedMonth, int selectedDay) {
		this();
		this.currentDate = date;
		this.selectedYear = "" + selectedYear;
		this.selectedMonth = "" + selectedMonth;
		this.selectedDay = "" + selectedDay;
		this.context = context;
		calendarHelper = new CalendarHelper();
		holidayHelper = new HolidayHelper();
		this.resources = resources;
		Date date1 = null;
		try {
			// isoFormat is declared further down, but field initializers run during this(), so it
			// is ready here.
			date1 = isoFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing failed, the exception is only printed and date1 stays null, and
		// SimpleDateFormat.format(null) throws NullPointerException.
		String date2 = isoFormat.format(date1);
		int yearout = Integer.parseInt(date2.split("-")[0] + "")
				+ year_offset;
		int monthout = Integer.parseInt(date2.split("-")[1] + "")
				+ month_offset;
		int btw_year = 0;
		int btw_month = 0;
		// The year is based on selectedYear, not on the parsed date. monthout 14 gives
		// selectedYear+1 and month 2, and monthout 12 gives selectedYear and month 12. In the
		// other branch, Java's truncating / and % give: monthout 0 yields selectedYear-1 and month
		// 12; -3 yields selectedYear-1 and month 9; -15 yields selectedYear-2 and month 9.
		if (monthout > 0) {
			if (monthout % 12 == 0) {
				btw_year = monthout / 12 + selectedYear - 1;
				btw_month = 12;
			} else {
				btw_year = monthout / 12 + selectedYear;
				btw_month = monthout % 12;
			}

		} else {
			btw_year = selectedYear - 1 + monthout / 12;
			btw_month = 12 + monthout % 12;
			if (btw_month % 12 == 0) {

			}

		}

		this.year = String.valueOf(btw_year);
		this.month = String.valueOf(btw_month);
		this.day = String.valueOf(selectedDay);
		updateMonth(Integer.parseInt(this.year), Integer.parseInt(this.month));
	}

	public CalendarAdapter() {

	}

	/**
	 * selectedYear, selectedMonth and selectedDay stay empty here, so no in-month day matches and
	 * selectedIndex stays -1.
	 */
	public CalendarAdapter(Context context, Resources resources, int yearNumber, int monthNumber,
			int dayNumber) {
		this();
		this.context = context;
		calendarHelper = new CalendarHelper();
		holidayHelper = new HolidayHelper();
		this.resources = resources;
		year = String.valueOf(yearNumber);
		month = String.valueOf(monthNumber);
		day = String.valueOf(dayNumber);
		updateMonth(Integer.parseInt(year), Integer.parseInt(month));
	}

	@Override
	public int getCount() {
		return dayTexts.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calendar_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tvtext);
		String dd = dayTexts[position].split("\\.")[0] + "";
		String nl = dayTexts[position].split("\\.")[1] + "";
		// The dot becomes a newline, so lengths line up: "12.abc" becomes "12\nabc", with
		// characters 0 to 2 bold at 1.2x and characters 3 to 6 at 0.75x.
		SpannableString foo = new SpannableString(dd + "\n" + nl);
		foo.setSpan(new StyleSpan(Typeface.BOLD), 0, dd.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		foo.setSpan(new RelativeSizeSpan(1.2f), 0, dd.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (nl != null || nl != "") {
			foo.setSpan(new RelativeSizeSpan(0.75f), dd.length() + 1,
					dayTexts[position].length(),

					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tv.setText(foo);
		tv.setTextColor(Color.WHITE);
		// Cells outside [firstWeekday, firstWeekday+daysInMonth) stay white. For example, with
		// firstWeekday 3 and 30 days, positions 3 to 32 are black.
		if (position < daysInMonth + firstWeekday
				&& position >= firstWeekday) {
			tv.setTextColor(Color.BLACK);// 当月字体颜色  

			if (position % 7 == 0 || position % 7 == 6) {
				tv.setTextColor(Color.BLACK);// 双休日字体颜色  
			}
		}

		if (selectedIndex == position) {
			LogUtil.error("currentFlag", selectedIndex + "");
			tv.setBackgroundResource(R.drawable.calendar_item_circle);
			tv.setTextColor(Color.WHITE);// 点击做显示字体颜色  
		} else {
			// Views are recycled, so the background must be cleared or a reused row would keep an
			// old circle.
			tv.setBackgroundResource(0);
		}

		return convertView;

	}

	SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * The four fields must be set before fillDays reads them. The previous month's length uses
	 * this year's leap flag with month-1.
	 */
	public void updateMonth(int year, int month) {
		this.leapYear = calendarHelper.isLeapYear(year);
		this.daysInMonth = calendarHelper.getDaysOfMonth(leapYear, month);
		this.firstWeekday = calendarHelper.getWeekdayOfMonth(year, month);
		this.prevMonthDays = calendarHelper.getDaysOfMonth(leapYear, month - 1);
		fillDays(year, month);

	}

	private void fillDays(int year, int month) {
		int paddingDay = 1;
		for (int i = 0; i < dayTexts.length; i++) {
			if (i < firstWeekday) {
				// With prevMonthDays 31 and firstWeekday 3, prevStartDay is 29, so cells 0 to 2
				// show 29, 30 and 31.
				int prevStartDay = this.prevMonthDays - firstWeekday + 1;
				String day1 = holidayHelper.getDayText(year, month - 1,
						prevStartDay + i, false);

				dayTexts[i] = (prevStartDay + i) + "." + day1;//上个月的日期  
			} else if (i < daysInMonth + firstWeekday) {
				String day = String.valueOf(i - firstWeekday + 1);//当前月信息  
				String day1 = holidayHelper.getDayText(year, month,
						i - firstWeekday + 1, false);

				dayTexts[i] = (i - firstWeekday + 1) + "." + day1;
				LogUtil.error("---df-", day + "!" + month + "!" + year + "!"
						+ selectedYear + "!" + selectedMonth + "!" + selectedDay
						+ "!");
				LogUtil.error("-----", (selectedYear.equals(String.valueOf(year))
						&& selectedMonth.equals(String.valueOf(month)) && selectedDay
						.equals(day))
						+ "");
				// The values are compared as decimal strings built from ints, so "5" matches day 5
				// but "05" would not.
				if (selectedYear.equals(String.valueOf(year))
						&& selectedMonth.equals(String.valueOf(month))
						&& selectedDay.equals(day)) {
					selectedIndex = i;
					LogUtil.error("currentFlag", selectedIndex + "");
				}
				// Every in-month pass overwrites these five fields, so after the loop they hold
				// the values from the last day of the month. festival becomes an empty string when
				// holidayHelper.festival is 0.
				setHoliday(String.valueOf(year));
				setLunarDate(String.valueOf(month));
				setSolarTerm(holidayHelper.getSolarTerm(year));
				setFestival(holidayHelper.festival == 0 ? ""
						: String.valueOf(holidayHelper.festival));
				setWeekday(holidayHelper.getWeekday(year));

			} else {
				// month+1 and month-1 are passed on unadjusted, so no year wrap is applied here.
				String day1 = holidayHelper.getDayText(year, month + 1, paddingDay,
						false);
				dayTexts[i] = paddingDay + "." + day1;
				paddingDay++;
			}
		}
		String aa = "";
		for (int i = 0; i < dayTexts.length; i++) {
			aa = aa + dayTexts[i] + ":";
		}
	}

	public void onDayClick(int year, int month, int day) {

	}

	public String getCurrentYear() {
		return year;
	}

	public String getCurrentMonth() {
		return month;
	}

	public String getDayText(int position) {
		return dayTexts[position];
	}

	/**
	 * The cell indices are offset by 7 from the grid positions. With firstWeekday 3 and 30 days,
	 * the first index is 10 and the last is 39.
	 */
	public int getFirstCellIndex() {
		return 7 + firstWeekday;
	}

	public int getLastCellIndex() {
		return 7 + firstWeekday + daysInMonth - 1;
	}

	public String getHoliday() {
		return holiday;
	}

	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

	public String getLunarDate() {
		return lunarDate;
	}

	public void setLunarDate(String lunarDate) {
		this.lunarDate = lunarDate;
	}

	public String getSolarTerm() {
		return solarTerm;
	}

	public void setSolarTerm(String solarTerm) {
		this.solarTerm = solarTerm;
	}

	public String getFestival() {
		return festival;
	}

	public void setFestival(String festival) {
		this.festival = festival;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}
}
