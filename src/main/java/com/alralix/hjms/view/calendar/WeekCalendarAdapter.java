/*
 * Week-by-week PagerAdapter over the CalendarRange years that reuses five week-row layouts.
 * computeWeekDate turns a page position into a date by counting 7-day steps from the first week of
 * MIN_YEAR, at the column stored in selectedColumn. fillWeek paints seven cells: when the week
 * crosses a month boundary it uses the given day to decide which side is the current month, and it
 * applies today/selection backgrounds, lunar text and marks. Every tap selects the tapped cell in
 * place through selectDate, which first updates selectedColumn. It then informs the
 * DateSelectListener and sends a WEEK_MESSAGE to callbackHandler.
 */
package com.alralix.hjms.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;

import java.util.Calendar;
import java.util.HashMap;

public class WeekCalendarAdapter extends PagerAdapter {

    /**
     * Value put in Message.what for week-cell taps; the month adapter uses 1314.
     */
    protected static final int WEEK_MESSAGE = 1315;

    /**
     * Positions that differ by a multiple of this size share one layout object.
     */
    public static int POOL_SIZE = 5;

    public CalendarMatrix calendarHelper;

    public LinearLayout selectedView;

    public LinearLayout[] pages;

    public Context context;

    /**
     * Zero-based column (0..6) of the selected weekday, used both to locate the highlighted cell
     * and to pick the date on a new page.
     */
    public int selectedColumn;

    private String cellDate;

    /**
     * Year of the cached lunarCalendar; 0 forces it to be created on the first cell.
     */
    private int lastYear = 0;

    private Handler callbackHandler;

    /**
     * Bound to the constructing thread's Looper; page initializers posted here run after
     * instantiateItem returns.
     */
    private Handler uiHandler = new Handler();

    private WeekPageMapper positionMapper;

    private String todayText;

    /**
     * Keys are "yyyy-MM-dd". A value of "1" shows the mark view, a missing key hides it, and other
     * values leave it unchanged.
     */
    private HashMap<String, String> marks;

    private DateSelectListener listener;

    private LunarCalendar lunarCalendar;

    /**
     * Builds the page pool and today's text and column before any page is created; callbackHandler
     * is used unchecked on every tap.
     */
    public WeekCalendarAdapter(Context context, CalendarMatrix calendarHelper, Handler callbackHandler,
                               HashMap<String, String> marks) {

        this.context = context;
        this.calendarHelper = calendarHelper;
        this.callbackHandler = callbackHandler;
        this.marks = marks;

        positionMapper = new WeekPageMapper();

        initPages();
        initToday();
    }

    public HashMap<String, String> getMarks() {
        return marks;
    }

    public void setMarks(HashMap<String, String> marks) {

        this.marks = marks;
        // getItemPosition returns POSITION_NONE, so this refills every page with the new marks.
        this.notifyDataSetChanged();
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public WeekPageMapper getPositionMapper() {
        return positionMapper;
    }

    private void initPages() {

        pages = new LinearLayout[POOL_SIZE];
        for (int i = 0; i < POOL_SIZE; i++) {
            // Each layout holds 7 cells; a cell's child 0 holds the day number and lunar text, and
            // its child 1 is the mark view.
            pages[i] = (LinearLayout) View.inflate(context, R.layout.item_week_two, null);
        }
    }

    // 计算今天的信息
    private void initToday() {

        Calendar today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence + 1; this matches the cellDate format in fillWeek.
        todayText = year + "-" + padTwo(String.valueOf(month + 1)) + "-" + padTwo(String.valueOf(day));

        computeColumn(year, month, day);
    }

    public void computeColumn(int year, int month, int day) {
        MonthInfo monthInfo = new MonthInfo(year, month);
        // getDayOfWeek is treated as 1-based, so 1 is subtracted to get column 0..6.
        selectedColumn = monthInfo.getDayOfWeek(day) - 1;
    }

    public void setSelectedColumn(int column) {
        // Changes which weekday getWeekDate and selectWeek pick without changing the highlighted
        // view.
        selectedColumn = column;
    }

    // 获取指定页面的年月日信息
    public int[] getWeekDate(int position) {
        // Keeps the selected weekday column when paging between weeks.
        return computeWeekDate(position, selectedColumn);
    }

    public int[] computeWeekDate(int position, int column) {

        // If day 1 of January MIN_YEAR sits in 1-based column f, then day 8 - f ends that first
        // row; with f = 1 it is day 7.
        int standardPosition = 8 - calendarHelper.getMonthInfo(CalendarRange.MIN_YEAR, 0).getFirstDayOfWeek();
        // Day count within January MIN_YEAR of the last day of week position; it can far exceed 31
        // and is folded into a real date by normalizeDate.
        int day_for_year = position * 7 + standardPosition;
        int[] dateTip = new int[]{CalendarRange.MIN_YEAR, 0, day_for_year};

        calendarHelper.normalizeDate(dateTip);
        // Steps back from the last column (6) to the wanted column: column 6 keeps the day and
        // column 0 goes six days earlier.
        dateTip[2] = dateTip[2] + column - 6;

        // 如果出现0或者负值情况，表示往前一个月的情况，所以需要计算。
        if (dateTip[2] <= 0) {

            int[] dateTip_next = new int[]{dateTip[0], dateTip[1] - 1};
            calendarHelper.normalizeYearMonth(dateTip_next);

            // Borrows from the previous month: a value of -3 with a 31-day previous month gives
            // 28, which is six days before the 3rd.
            dateTip[2] = calendarHelper.getMonthInfo(dateTip_next[0], dateTip_next[1]).getDayCount() + dateTip[2];
            dateTip[0] = dateTip_next[0];
            dateTip[1] = dateTip_next[1];
        }

        return dateTip;
    }

    // 填充周视图，layout周视图布局
    final void fillWeek(LinearLayout layout, int year, int month, int day) {

        // 获取日历矩阵元数据
        int[] days = calendarHelper.getWeekDays(year, month, day);

        // 获取日历年月数据
        int[] dateTip = new int[]{year, month, day};
        // dateTip holds the reference date whose day decides which side of a month-crossing week
        // is the current month.
        calendarHelper.normalizeDate(dateTip);

        boolean spansMonths = false;
        // A week like 29, 30, 31, 1, 2, 3, 4 has a first number larger than its last, so it
        // crosses a month boundary.
        if (days[0] > days[6]) {
            spansMonths = true;
        }

        // 绘制日历矩阵
        for (int d = 0; d < 7; d++) { // 7天

            // Child d of the page is the d-th day cell, matching the column index used by
            // selectDate.
            ViewGroup day_child = (ViewGroup) layout.getChildAt(d);
            TextView day_number = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(0);
            day_number.setText(days[d] + "");

            // A new listener per cell on each fill replaces the one left by the previous week
            // shown in this pooled layout.
            WeekDayClickListener dayListener = new WeekDayClickListener(days[d], d);

            // In a crossing week, a reference day above 15 means the earlier month is current and
            // cells of 15 or below are next month. Otherwise the later month is current and cells
            // of 15 or above are previous month. For week 29..4, reference 30 makes 1..4 next
            // month, and reference 2 makes 29..31 previous month.
            int[] cellMonth;

            // 指定是否为同一月份
            if (spansMonths) {

                // 考虑月视图的代码中，说明选择在下半月
                if (dateTip[2] > 15) {

                    // 考虑到如果选择时29-31号的状态，周视图的下半月
                    if (days[d] > 15) {

                        cellMonth = new int[]{dateTip[0], dateTip[1]};
                        dayListener.setType(DayCellClickListener.CURRENT_MONTH);

                    } else {

                        cellMonth = new int[]{dateTip[0], dateTip[1] + 1};
                        // A month + 1 past December is left for normalizeYearMonth to resolve.
                        calendarHelper.normalizeYearMonth(cellMonth);
                        dayListener.setType(DayCellClickListener.NEXT_MONTH);
                    }
                } else {

                    // 周视图上半月
                    if (days[d] < 15) {

                        cellMonth = new int[]{dateTip[0], dateTip[1]};
                        dayListener.setType(DayCellClickListener.CURRENT_MONTH);

                    } else {

                        cellMonth = new int[]{dateTip[0], dateTip[1] - 1};
                        // A month - 1 before January is left for normalizeYearMonth to resolve.
                        calendarHelper.normalizeYearMonth(cellMonth);
                        dayListener.setType(DayCellClickListener.PREV_MONTH);
                    }
                }
            } else {

                cellMonth = new int[]{dateTip[0], dateTip[1]};
                dayListener.setType(DayCellClickListener.CURRENT_MONTH);
            }

            // Both this string and todayText are zero-padded, so string equality means the same
            // date.
            cellDate = cellMonth[0] + "-" + padTwo(String.valueOf(cellMonth[1] + 1)) + "-"
                    + padTwo(String.valueOf(days[d]));

            if (todayText.equals(cellDate)) { // 绘制今天的信息

                // Identity comparison with the pooled view object, not a date comparison.
                if (selectedView == (ViewGroup) day_child.getChildAt(0)) {
                    ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_checked);
                } else {
                    ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_normal_today);
                }
            } else if (selectedView == (ViewGroup) day_child.getChildAt(0)) {
                ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_checked);
            } else {
                ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_normal);
            }

            // 每次改变年份的时候，重新new农历，节省资源。
            if (lastYear != cellMonth[0]) {
                // The lunar calendar is rebuilt only when the cell's year changes, for example
                // across a December-January week.
                lastYear = cellMonth[0];
                lunarCalendar = new LunarCalendar(0, cellMonth[0], 1);
            }
            TextView lunar_day = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(1);
            // cellMonth[1] is zero-based, so 1 is added for the lunar lookup.
            lunar_day.setText(lunarCalendar.getLunarDay(cellMonth[0], cellMonth[1] + 1, days[d]) + "");

            // 设置日历标记信息提示
            String date = cellMonth[0] + "-" + padTwo(String.valueOf(cellMonth[1] + 1)) + "-"
                    + padTwo(String.valueOf(days[d]));
            String mark = marks.get(date);
            if (mark == null) {
                ((TextView) day_child.getChildAt(1)).setVisibility(View.INVISIBLE);
            } else if ("1".equals(mark)) {
                ((TextView) day_child.getChildAt(1)).setVisibility(View.VISIBLE);
            }

            // Neighbour-month cells report their own month when tapped.
            dayListener.setYearMonth(cellMonth[0], cellMonth[1]);
            day_child.setOnClickListener(dayListener);
        }
    }

    /**
     * Unlike month taps, the type is ignored here: every tap, neighbour-month days included,
     * selects the day in place. Then obj "yyyy-MM-dd" and arg1 the day go to callbackHandler, with
     * no arg2.
     */
    class WeekDayClickListener extends DayCellClickListener {

        public WeekDayClickListener(int day, int index) {
            super(day, index);
        }

        @Override
        public void onClick(View v) {
            selectDate(getYear(), getMonth(), getDay());

            if (listener != null) {
                listener.onDateSelected(v, getYear(), getMonth(), getDay());
            }

            Message message = new Message();
            message.what = WEEK_MESSAGE;
            message.obj = getYear() + "-" + padTwo(String.valueOf(getMonth() + 1)) + "-" + padTwo(getDay() + "");
            message.arg1 = getDay();
            callbackHandler.sendMessage(message);
        }
    }

    // 指定一个日期就行选择了
    public void selectDate(int year, int month, int day) {

        // Must run first, because the updated selectedColumn picks the cell below.
        computeColumn(year, month, day);

        // The week's pooled page is found by position % pages.length, so that page must currently
        // hold this week.
        int position = positionMapper.getPosition(year, month, day);
        // On a week page the column index selects the day cell, whose child 0 is the circle layout
        // that is highlighted.
        ViewGroup row_layout = (ViewGroup) pages[position % pages.length].getChildAt(selectedColumn);
        ViewGroup daychild = (ViewGroup) row_layout.getChildAt(0);
        LinearLayout daychildChildAt = (LinearLayout) daychild;

        String dateStr = year + "-" + padTwo(String.valueOf(month + 1)) + "-" + padTwo(String.valueOf(day));

        updateSelection(daychildChildAt);
        selectedView = daychildChildAt;
        // The tag lets updateSelection recognise today when this cell is later deselected.
        selectedView.setTag(dateStr);
    }

    /**
     * Restores the old highlight, using today's style if its tag equals todayText and black text,
     * then checks newView with white text; it must run before selectedView is reassigned.
     */
    private void updateSelection(LinearLayout newView) {

        if (selectedView != null) {
            if (todayText.equals((String) selectedView.getTag())) {
                selectedView.setBackgroundResource(R.drawable.calendar_circle_normal_today);
            } else {
                selectedView.setBackgroundResource(R.drawable.calendar_circle_normal);
            }

            TextView text = (TextView) selectedView.getChildAt(0);
            text.setTextColor(Color.BLACK);

            TextView lunarText = (TextView) selectedView.getChildAt(1);
            lunarText.setTextColor(Color.BLACK);
        }

        newView.setBackgroundResource(R.drawable.calendar_circle_checked);

        TextView text = (TextView) newView.getChildAt(0);
        text.setTextColor(Color.WHITE);

        TextView lunarText = (TextView) newView.getChildAt(1);
        lunarText.setTextColor(Color.WHITE);
    }

    public void selectWeek(int position) {
        // Picks the date at selectedColumn on the week at position, so paging keeps the same
        // weekday selected.
        int[] dateInfo = getWeekDate(position);
        selectDate(dateInfo[0], dateInfo[1], dateInfo[2]);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Counts weekly pages spanning MIN_YEAR up to MAX_YEAR through CalendarUtil.
        return CalendarUtil.countWeeks(CalendarRange.MIN_YEAR, CalendarRange.MAX_YEAR);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    /**
     * Left empty: pooled layouts stay attached until instantiateItem detaches them for reuse.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A view that still has a parent cannot be added again, so it is detached from its
        // previous slot first.
        if (pages[position % pages.length].getParent() != null) {
            ((ViewPager) container).removeView(pages[position % pages.length]);
        }

        // The initializer runs later on uiHandler's thread, after the layout is added below.
        uiHandler.post(new WeekPageInitializer(this, position));
        ((ViewPager) container).addView(pages[position % pages.length]);

        return pages[position % pages.length];
    }

    public String padTwo(String str) {

        // Pads "5" to "05", keeps longer strings as they are, and turns null or empty into "".
        if (!TextUtils.isEmpty(str)) {
            if (str.length() == 1) {
                str = "0" + str;
            }
        } else {
            str = "";
        }

        return str;
    }
}
