/*
 * Month-by-month PagerAdapter that covers every month of the CalendarRange years using five reused
 * page layouts. instantiateItem attaches pages[position % 5] to the pager and posts a
 * MonthPageInitializer. fillMonth paints a 6x7 grid from calendarHelper's matrix: it sets
 * neighbouring-month colouring, today and selection backgrounds, lunar day text and mark dots, and
 * gives each cell a click listener. A tap on a shown-month day goes through selectDate and
 * updateSelection, which share selectedView and selectedDay. Every tap then informs the optional
 * DateSelectListener and sends a MONTH_MESSAGE to callbackHandler.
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

public class MonthCalendarAdapter extends PagerAdapter {

    /**
     * Value put in Message.what for month-cell taps; the week adapter uses 1315.
     */
    protected static final int MONTH_MESSAGE = 1314;

    /**
     * Pages whose positions differ by a multiple of this size share one layout object.
     */
    public static int PAGE_POOL_SIZE = 5;

    public CalendarMatrix calendarHelper;

    /**
     * Inner circle layout of the highlighted cell. selectDate tags it with its "yyyy-MM-dd" string
     * so updateSelection can restore the today style when the selection moves.
     */
    public LinearLayout selectedView;

    public LinearLayout[] pages;

    public Context context;

    /**
     * Day of month carried from page to page; selectPageDay lowers it when the new month is
     * shorter.
     */
    public int selectedDay;

    /**
     * Week-of-month of the selected day. initToday stores getWeekOfMonth directly, while
     * selectDate stores it minus 1.
     */
    public int dayOffset;

    /**
     * Scratch "yyyy-MM-dd" string that fillMonth rebuilds for each shown-month cell.
     */
    private String cellDate;

    /**
     * Year of the cached lunarCalendar; starting at 0 forces it to be created on the first cell
     * filled.
     */
    private int lastYear = 0;

    private Handler callbackHandler;

    /**
     * Bound to the Looper of the thread that constructs the adapter, so posted page initializers
     * run there after instantiateItem returns.
     */
    private Handler uiHandler = new Handler();

    private MonthPageMapper positionMapper;

    private String todayText;

    /**
     * Keys are "yyyy-MM-dd". A value of "1" shows the cell's mark view, a missing key hides it,
     * and any other value leaves its visibility as it was.
     */
    private HashMap<String, String> marks;

    private DateSelectListener listener;

    private LunarCalendar lunarCalendar;

    // 0: the tapped day is in the shown month, 1: it belongs to a neighbouring month
    private int scrollMode = 0;

    /**
     * Inflates the page pool and computes today before the pager asks for any page.
     * callbackHandler is used without a null check on every tap.
     */
    public MonthCalendarAdapter(Context context, CalendarMatrix calendarHelper, Handler callbackHandler,
                                HashMap<String, String> marks) {

        this.context = context;
        this.calendarHelper = calendarHelper;
        this.callbackHandler = callbackHandler;
        this.marks = marks;

        positionMapper = new MonthPageMapper();

        initPages();
        initToday();
    }

    public HashMap<String, String> getMarks() {
        return marks;
    }

    public void setMarks(HashMap<String, String> marks) {

        // Because getItemPosition returns POSITION_NONE, this makes the pager re-instantiate its
        // pages, so they are refilled with the new marks.
        this.marks = marks;
        this.notifyDataSetChanged();
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public MonthPageMapper getPositionMapper() {
        return positionMapper;
    }

    private void initPages() {

        pages = new LinearLayout[PAGE_POOL_SIZE];
        for (int i = 0; i < PAGE_POOL_SIZE; i++) {
            // Inflated without a parent so instantiateItem can add each layout to the pager.
            pages[i] = (LinearLayout) View.inflate(context, R.layout.item_month, null);
        }
    }

    // 计算今天的信息
    private void initToday() {

        Calendar today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence + 1; month index 2 and day 5 give the suffix
        // "-03-05", which matches the cellDate format.
        todayText = year + "-" + padTwo(String.valueOf(month + 1)) + "-" + padTwo(String.valueOf(day));

        selectedDay = day;

        MonthInfo monthInfo = new MonthInfo(year, month);
        dayOffset = monthInfo.getWeekOfMonth(day);
    }

    // 填充月的天信息
    // layout是月视图的布局视图，year，month是年和月
    void fillMonth(LinearLayout layout, int year, int month) {

        // 获取日历矩阵元数据
        int[][] days = calendarHelper.getMonthMatrix(year, month);

        // 获取日历年月数据
        int[] dateTip = new int[]{year, month};
        // dateTip is normalized before MonthInfo reads it, and each cell below overwrites it with
        // that cell's own year and month.
        calendarHelper.normalizeYearMonth(dateTip);

        // 设置当月第一天所在的位置
        MonthInfo monthInfo1 = new MonthInfo(dateTip[0], dateTip[1]);
        // Used as a 1-based column. With firstDay 4 and 30 days, indices 0..2 are previous-month
        // cells, 3..32 are this month, and 33..41 are next month.
        int firstDay = monthInfo1.getFirstDayOfWeek();

        // 一个月的总天数
        int totalDay = monthInfo1.getDayCount();

        // 绘制日历矩阵
        for (int w = 0; w < 6; w++) { // 6周

            // The page layout must have 6 rows of 7 cells. Each cell's child 0 holds the day
            // number (0) and lunar text (1), and its child 1 is the mark view.
            ViewGroup row_layout = (ViewGroup) layout.getChildAt(w);
            for (int d = 0; d < 7; d++) { // 7天

                ViewGroup day_child = (ViewGroup) row_layout.getChildAt(d);
                TextView day_number = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(0);
                day_number.setText(days[w][d] + "");

                int index = w * 7 + d;
                // A fresh listener replaces the cell's previous one on every fill, because pooled
                // cells are refilled for other months.
                DayCellClickListener dayListener = new MonthDayClickListener(days[w][d], index);

                // 指定是否为同一月份
                if (index < firstDay - 1) { // 上一月
                    TextView text = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(0);
                    int white = context.getResources().getColor(R.color.select_city_item_textcolor);
                    text.setTextColor(white);
                    // For January the month - 1 is left for normalizeYearMonth to resolve.
                    dateTip = new int[]{year, month - 1};
                    calendarHelper.normalizeYearMonth(dateTip);
                    dayListener.setType(DayCellClickListener.PREV_MONTH);
                    ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_normal);
                } else if (index >= firstDay + totalDay - 1) { // 下一月

                    TextView text = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(0);
                    int white = context.getResources().getColor(R.color.select_city_item_textcolor);
                    text.setTextColor(white);
                    // For December the month + 1 is likewise left to normalizeYearMonth.
                    dateTip = new int[]{year, month + 1};
                    calendarHelper.normalizeYearMonth(dateTip);
                    dayListener.setType(DayCellClickListener.NEXT_MONTH);
                    ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_normal);
                } else {

                    TextView text = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(0);
                    text.setTextColor(Color.BLACK);
                    dateTip = new int[]{year, month};
                    calendarHelper.normalizeYearMonth(dateTip);
                    dayListener.setType(DayCellClickListener.CURRENT_MONTH);

                    // Both this string and todayText use padded two-digit month and day, so string
                    // equality means the same date.
                    cellDate = dateTip[0] + "-" + padTwo(String.valueOf(dateTip[1] + 1)) + "-"
                            + padTwo(String.valueOf(days[w][d]));

                    if (todayText.equals(cellDate)) { // 绘制今天的信息
                        // Identity comparison with the pooled view object, not a date comparison.
                        if (selectedView == (ViewGroup) day_child.getChildAt(0)) {
                            TextView text1 = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(0);
                            text1.setTextColor(Color.WHITE);
                            ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_checked);
                        } else {
                            ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_normal_today);
                        }
                    } else if (selectedView == (ViewGroup) day_child.getChildAt(0)) {
                        TextView text1 = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(0);
                        text1.setTextColor(Color.WHITE);
                        ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_checked);
                    } else {
                        ((ViewGroup) day_child.getChildAt(0)).setBackgroundResource(R.drawable.calendar_circle_normal);
                    }
                }

                // 每次改变年份的时候，重新new农历，节省资源。
                if (lastYear != dateTip[0]) {
                    // The lunar calendar is rebuilt only when the cell's year changes, so a grid
                    // that stays within one year reuses one instance.
                    lastYear = dateTip[0];
                    lunarCalendar = new LunarCalendar(0, dateTip[0], 1);
                }
                TextView lunar_day = (TextView) ((ViewGroup) day_child.getChildAt(0)).getChildAt(1);
                // dateTip[1] is zero-based, so 1 is added for the lunar lookup.
                lunar_day.setText(lunarCalendar.getLunarDay(dateTip[0], dateTip[1] + 1, days[w][d]) + "");

                // 设置日历标记信息提示
                String date = dateTip[0] + "-" + padTwo(String.valueOf(dateTip[1] + 1)) + "-"
                        + padTwo(String.valueOf(days[w][d]));
                // Uses the same key format as the marks map, and uses the cell's own month for
                // neighbour-month cells.
                String mark = marks.get(date);
                if (mark == null) {
                    ((TextView) day_child.getChildAt(1)).setVisibility(View.INVISIBLE);
                } else if ("1".equals(mark)) {
                    ((TextView) day_child.getChildAt(1)).setVisibility(View.VISIBLE);
                }

                // Neighbour-month cells therefore report their own month when tapped, not the
                // page's month.
                dayListener.setYearMonth(dateTip[0], dateTip[1]);
                day_child.setOnClickListener(dayListener);
            }
        }
    }

    /**
     * Neighbour-month taps only set scrollMode to 1 and leave the highlight unchanged; shown-month
     * taps set it to 0 and select the day in place. Either way the listener is told, and a message
     * with obj "yyyy-MM-dd", arg1 the day and arg2 scrollMode goes to callbackHandler.
     */
    class MonthDayClickListener extends DayCellClickListener {

        public MonthDayClickListener(int day, int index) {
            super(day, index);
        }

        @Override
        public void onClick(View v) {

            switch (getType()) {
                case PREV_MONTH:
                    scrollMode = 1;
                    break;

                case CURRENT_MONTH:
                    scrollMode = 0;
                    selectDate(getYear(), getMonth(), getDay());
                    break;

                case NEXT_MONTH:
                    scrollMode = 1;
                    break;
            }

            if (listener != null) {
                listener.onDateSelected(v, getYear(), getMonth(), getDay());
            }

            Message message = new Message();
            message.what = MONTH_MESSAGE;
            message.obj = getYear() + "-" + padTwo(String.valueOf(getMonth() + 1)) + "-" + padTwo(getDay() + "");
            message.arg1 = getDay();
            message.arg2 = scrollMode;
            callbackHandler.sendMessage(message);
        }
    }

    /**
     * Restores the old highlight first: today's style if its tag equals todayText, otherwise
     * plain, with black text. It then checks newView with white text, so it must run before
     * selectedView is reassigned.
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

    // 获取指定页面的年月信息
    public int[] getPageDate(int position) {
        // Returns {year, month, selectedDay}. The day is not clamped to the month's length here,
        // unlike in selectPageDay.
        int[] ym = new int[3];
        int[] pageInfo = positionMapper.getYearMonth(position);
        ym[0] = pageInfo[0];
        ym[1] = pageInfo[1];
        ym[2] = selectedDay;
        return ym;
    }

    // 指定一个日期就行选择了
    public void selectDate(int year, int month, int day) {

        selectedDay = day;

        // The month's pooled page is found by position % pages.length, so that page must currently
        // hold this month.
        int position = positionMapper.getPosition(year, month);
        MonthInfo checkInfo = new MonthInfo(year, month);

        dayOffset = checkInfo.getWeekOfMonth(day) - 1;
        // Zero-based cell index: with firstDay 4 and day 10 it is 12, giving row 1 and column 5
        // below.
        int toSelect = checkInfo.getFirstDayOfWeek() + selectedDay - 2;

        int selectRowN = toSelect / 7;
        int selectColN = toSelect % 7;

        String dateStr = year + "-" + padTwo(String.valueOf(month + 1)) + "-" + padTwo(String.valueOf(day));

        ViewGroup row_layout = (ViewGroup) pages[position % pages.length].getChildAt(selectRowN);
        ViewGroup daychild = (ViewGroup) row_layout.getChildAt(selectColN);
        LinearLayout daychildChildAt = (LinearLayout) daychild.getChildAt(0);

        updateSelection(daychildChildAt);
        selectedView = daychildChildAt;
        // The tag lets updateSelection recognise today when this cell is later deselected.
        selectedView.setTag(dateStr);
    }

    public void selectPageDay(int position) {

        int[] date = positionMapper.getYearMonth(position);
        MonthInfo monthInfo = new MonthInfo(date[0], date[1]);

        int totalDays = monthInfo.getDayCount();
        // A selected 31 moving to a 30-day month becomes 30, and it stays 30 on later pages.
        if (totalDays < selectedDay) {
            selectedDay = totalDays;
        }

        selectDate(date[0], date[1], selectedDay);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged re-instantiates all of them.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {

        // With the range 1970 to 2050 this is 960 pages.
        int minYear = CalendarRange.MIN_YEAR;
        int maxYear = CalendarRange.MAX_YEAR;
        int totalMonths = CalendarUtil.countMonths(minYear, maxYear);

        return totalMonths;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own layout view.
        return (view == object) ? true : false;
    }

    /**
     * Left empty: pooled layouts stay attached until instantiateItem removes them for reuse.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A view that still has a parent cannot be added again, so the pooled layout is detached
        // from its old slot first.
        if (pages[position % pages.length].getParent() != null) {
            ((ViewPager) container).removeView(pages[position % pages.length]);
        }

        // The initializer runs later on uiHandler's thread, after the layout has been added below.
        uiHandler.post(new MonthPageInitializer(this, position));
        ((ViewPager) container).addView(pages[position % pages.length]);

        return pages[position % pages.length];
    }

    public String padTwo(String str) {

        // "5" becomes "05", "12" is unchanged, and null or empty becomes "".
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
