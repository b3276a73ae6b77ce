/*
 * Picks a year, month, day, hour and minute on five wheels. The lists offer, for the period the
 * dialog was constructed in, only values from the present onward. setDate, or setCurrentDate when
 * no date was given, stores the preset as strings and as 1-based positions. onCreate then fills
 * each list through the update methods, points each wheel at its position, and registers change
 * and scroll listener objects that receive this dialog. Confirming passes the texts under the five
 * wheels to the OnDateSelectedListener and dismisses; cancel only dismisses.
 */
package com.alralix.hjms.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.wheelview.widget.adapters.WheelTextAdapter;
import com.alralix.hjms.wheelview.widget.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class ChangeDateDialog extends Dialog implements View.OnClickListener {

    private OnDateSelectedListener listener;
    private Context context;

    private WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;

    private TextView cancelButton;
    private TextView sureButton;

    DateWheelAdapter yearAdapter;
    DateWheelAdapter monthAdapter;
    DateWheelAdapter dayAdapter;
    DateWheelAdapter hourAdapter;
    DateWheelAdapter minuteAdapter;

    String yearStr;
    String monthStr;
    String dayStr;
    String hourStr;
    String minuteStr;

    private ArrayList<String> years = new ArrayList<String>();
    ArrayList<String> months = new ArrayList<String>();
    ArrayList<String> days = new ArrayList<>();
    ArrayList<String> hours = new ArrayList<>();
    ArrayList<String> minutes = new ArrayList<>();

    /**
     * Snapshot of the time at construction. The update methods compare against these values to
     * decide whether a list starts at the present value or at its lowest value.
     */
    private int initYear = getCurrentYear();
    private int initMonth = getCurrentMonth();
    private int initDay = getCurrentDay();
    private int initHour = getCurrentHour();

    /**
     * dayIndex, hourIndex and minuteIndex are 1-based positions within the lists built by
     * updateDays, updateHours and updateMinutes, so onCreate subtracts 1 before selecting.
     */
    int currentYear = getCurrentYear();
    int currentMonth = 1;
    private int dayIndex = 1;
    private int hourIndex = 1;
    private int minuteIndex = 1;

    private int selectedTextSize = 24;
    private int normalTextSize = 14;

    /**
     * Set by setDate. If it is still false at onCreate, the current time becomes the preset.
     */
    private boolean initialized = false;// 是否已设置日期

    Boolean isYearEnabled = true;
    Boolean isMonthEnabled = true;
    int defaultYear = getCurrentYear();
    int defaultMonth = getCurrentMonth();
    int defaultDay = getCurrentDay();
    int defaultHour = getCurrentHour();

    /**
     * monthCount is set to 12 by setDate and getYearIndex. dayCount is written by getDaysInMonth
     * and is the last entry of the day list.
     */
    int monthCount, dayCount ;


    public ChangeDateDialog(Context context) {
        super(context, R.style.ChangeDateDialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_myinfo_date);
        this.setCanceledOnTouchOutside(true);

        yearWheel = (WheelView) findViewById(R.id.wv_birth_year);
        monthWheel = (WheelView) findViewById(R.id.wv_birth_month);
        dayWheel = (WheelView) findViewById(R.id.wv_birth_day);
        hourWheel = (WheelView) findViewById(R.id.wv_birth_hour);
        minuteWheel = (WheelView) findViewById(R.id.wv_birth_minute);

        sureButton = (TextView) this
                .findViewById(R.id.btn_select_time_sure);
        cancelButton = (TextView) this
                .findViewById(R.id.btn_select_time_cancel);

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Guarantees that yearStr to hourStr and the index fields are set before they are parsed
        // and used below. A date given earlier through setDate is kept.
        if (!initialized) {
            setCurrentDate();
        }

        initYears();
        yearAdapter = new DateWheelAdapter(context, years,
                getYearIndex(currentYear), selectedTextSize, normalTextSize, "年");
        yearWheel.setVisibleItems(3);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYearIndex(currentYear));

        // Months depend on the year, days on the year and month, and so on, so the lists are built
        // from top to bottom.
        updateMonths(currentYear, monthCount);
        monthAdapter = new DateWheelAdapter(context, months, getMonthIndex(currentMonth),
                selectedTextSize, normalTextSize, "月");
        monthWheel.setVisibleItems(3);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonthIndex(currentMonth));

        // dayCount holds the length of the preset month here, because getMonthIndex called
        // getDaysInMonth just above.
        updateDays(currentYear, currentMonth, dayCount);
        dayAdapter = new DateWheelAdapter(context, days,
                dayIndex - 1, selectedTextSize, normalTextSize, "日");
        dayWheel.setVisibleItems(3);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex - 1);

        updateHours(Integer.parseInt(yearStr), Integer.parseInt(monthStr), Integer.parseInt(dayStr));
        hourAdapter = new DateWheelAdapter(context, hours, hourIndex - 1,
                selectedTextSize, normalTextSize, "点");
        hourWheel.setVisibleItems(3);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(hourIndex - 1);

        updateMinutes(Integer.parseInt(yearStr), Integer.parseInt(monthStr), Integer.parseInt(dayStr),
                Integer.parseInt(hourStr));
        minuteAdapter = new DateWheelAdapter(context, minutes,
                minuteIndex - 1, selectedTextSize, normalTextSize, "分");
        minuteWheel.setVisibleItems(3);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minuteIndex - 1);

        // 添加change事件
        yearWheel.addChangingListener(new YearWheelChangedListener(this));
        yearWheel.addScrollingListener(new YearScrollListener(this));
        // 添加change事件
        monthWheel.addChangingListener(new MonthWheelChangedListener(this));
        monthWheel.addScrollingListener(new MonthScrollListener(this));

        // 添加change事件
        dayWheel.addChangingListener(new DayWheelChangedListener(this));
        dayWheel.addScrollingListener(new ChangeDateDayScrollListener(this));

        // 添加change事件
        hourWheel.addChangingListener(new HourWheelChangedListener(this));
        hourWheel.addScrollingListener(new ChangeDateHourScrollListener(this));

        // 添加change事件
        minuteWheel.addChangingListener(new MinuteWheelChangedListener(this));
        minuteWheel.addScrollingListener(new ChangeDateMinuteScrollListener(this));
    }


    /**
     * If the current year is Y, the entries are 2016 through Y + 9.
     */
    public void initYears() {
        years.clear();
        int curYear = getCurrentYear();
        for (int i = 2016; i < curYear + 10; i++) {
            years.add(i + "");
        }
    }

    public void updateMonths(int year, int curmonth) {
        months.clear();
        // In the construction year the list starts at the month that is current at call time, so
        // position 0 is that month. For other years it runs from 1 to 12.
        if (initYear == year) {
            for (int i = getCurrentMonth(); i <= 12; i++) {
                months.add(i + "");
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(i + "");
            }
        }
    }

    public void updateDays(int year, int month, int curday) {
        days.clear();
        // curday is the month length and becomes the last entry. In the construction month the
        // list begins at today: for example, today the 20th of a 30-day month gives 20 to 30,
        // eleven entries.
        if (initYear == year && initMonth == month) {
            for (int i = getCurrentDay(); i <= curday; i++) {
                days.add(i + "");
            }
        } else {
            for (int i = 1; i <= curday; i++) {
                days.add(i + "");
            }
        }
    }

    public void updateHours(int year, int month, int day) {
        hours.clear();
        // Outside the construction day the hours run from 0 to 23. On that day the list starts at
        // the current hour.
        if (initYear == year && initMonth == month && initDay == day) {
            for (int i = getCurrentHour(); i < 24; i++) {
                hours.add(i + "");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                hours.add(i + "");
            }
        }
    }

    public void updateMinutes(int year, int month, int day, int hour) {
        minutes.clear();
        // The list starts at the current minute only when year, month, day and hour all match the
        // construction time.
        if (initYear == year && initMonth == month && initDay == day && initHour == hour) {
            for (int i = getCurrentMinute(); i < 60; i++) {
                minutes.add(i + "");
            }
        } else {
            for (int i = 0; i < 60; i++) {
                minutes.add(i + "");
            }
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        // The sure button reads the text under each wheel, not the stored strings, so it reports
        // what the user scrolled to. getItemText returns the raw list value without the unit, or
        // an empty string past the end.
        switch (view.getId()) {
            case R.id.btn_select_time_cancel:
                dismiss();
                break;
            case R.id.btn_select_time_sure:
                if (listener != null) {
                    listener.onDateSelected((String) yearAdapter.getItemText(yearWheel.getCurrentItem()),
                            (String) monthAdapter.getItemText(monthWheel.getCurrentItem()),
                            (String) dayAdapter.getItemText(dayWheel.getCurrentItem()),
                            (String) hourAdapter.getItemText(hourWheel.getCurrentItem()),
                            (String) minuteAdapter.getItemText(minuteWheel.getCurrentItem()));
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day, String hour, String minute);
    }

    /**
     * Item views must be TextViews with at least one character. The last character, the unit, is
     * cut off before comparing, so "5月" matches "5". Matching items get the selected size and all
     * others the normal size.
     */
    public void highlightSelected(String selectedStr, DateWheelAdapter adapter) {
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textVew = (TextView) arrayList.get(i);
            String know = textVew.getText().toString();
            if (selectedStr.equals(know.substring(0, know.length() - 1))) {
                textVew.setTextSize(selectedTextSize);
            } else {
                textVew.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * Each getter reads a fresh Calendar, so after time has passed its value can differ from the
     * init snapshot taken at construction.
     */
    public int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based; adding 1 gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    public void setCurrentDate() {
        setDate(getCurrentYear(), getCurrentMonth(), getCurrentDay(),
                getCurrentHour(), getCurrentMinute());
    }

    /**
     * Stores the preset and converts it to 1-based positions in the lists that the update methods
     * will build. For example, if today is the 10th of the construction month, day 15 gives
     * dayIndex 15 - 10 + 1 = 6, the sixth entry of a list starting at 10. A day at or before today
     * gives 1, and in any other month dayIndex is the day itself.
     */
    public void setDate(int year, int month, int day, int hour, int minute) {
        this.yearStr = "" + year;
        this.monthStr = "" + month;
        this.dayStr = "" + day;
        this.hourStr = "" + hour;
        this.minuteStr = "" + minute;

        this.initialized = true;
        currentYear = year;
        currentMonth = month;
        if (initYear == year && initMonth == month) {
            if (getCurrentDay() >= day) {
                dayIndex = 1;
            } else {
                dayIndex = day - getCurrentDay() + 1;
            }
        } else {
            dayIndex = day;
        }

        if (initYear == year && initMonth == month && initDay == day) {
            if (getCurrentHour() >= hour) {
                hourIndex = 1;
            } else {
                hourIndex = hour - getCurrentHour() + 1;
            }
        } else {
            // Outside the construction day the hours start at 0, so hour 9 sits at position 10.
            hourIndex = hour + 1;
        }

        if (initYear == year && initMonth == month && initDay == day && initHour == hour) {
            if (getCurrentMinute() >= minute) {
                minuteIndex = 1;
            } else {
                minuteIndex = minute - getCurrentMinute() + 1;
            }
        } else {
            minuteIndex = minute + 1;
        }

        // The return value is discarded, but the call sets dayCount to 31, since month 12 is
        // passed.
        monthCount = 12;
        // 调用方法,一个月的天数
        getDaysInMonth(year, monthCount);
    }

    // 设置选中的年份
    public int getYearIndex(int year) {
        // Counts from 2016 to find the year's position in the list from initYears. A year outside
        // that range returns the list length.
        int index = 0;
        monthCount = 12;
        for (int i = 2016; i < getCurrentYear() + 10; i++) {
            if (year == i) {
                break;
            }
            index++;
        }
        return index;
    }

    // 设置选中的月份
    public int getMonthIndex(int month) {
        // Needs the months list already built. In the current year the position is the month minus
        // the first listed month: first 7 and month 9 give 2. Otherwise the position is month - 1.
        // Both branches also set dayCount for the given month.
        int index = 0;

        if (currentYear == getCurrentYear()) {
            getDaysInMonth(currentYear, month);
            int curMonth = 0;
            curMonth = Integer.parseInt(months.get(0));
            for (int i = curMonth; i < monthCount; i++) {
                if (month == i) {
                    break;
                }
                index++;
            }
        } else {
            getDaysInMonth(currentYear, month);
            for (int i = 1; i < 12; i++) {
                if (month == i) {
                    break;
                }
                index++;
            }
        }

        return index;
    }

    /**
     * 根据参数指定的月份数,计算当前月有多少天
     */
    public int getDaysInMonth(int year, int month) {
        // Here a leap year is divisible by 4 but not by 100. A month outside 1 to 12 leaves
        // dayCount unchanged and returns its previous value.
        boolean isRun = false;
        int yearMod4 = year % 4;
        int yearMod100 = year % 100;
        if (yearMod4 == 0) {
            if (yearMod100 == 0) {
                isRun = false;
            } else {
                isRun = true;
            }
        } else {
            isRun = false;
        }

        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    dayCount = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    dayCount = 30;
                    break;
                case 2:
                    if (isRun) {
                        dayCount = 29;
                    } else {
                        dayCount = 28;
                    }
                    break;
                default:
                    break;
            }
        }
        return dayCount;
    }

    // 为空时返回"1"
    public CharSequence defaultIfEmpty(CharSequence sequence) {
        return TextUtils.isEmpty(sequence) ? "1" : sequence;
    }

    /**
     * Holds a reference to the dialog's own list. When the update methods clear and refill that
     * list, getItemsCount and getItemText follow without replacing the adapter.
     */
    class DateWheelAdapter extends WheelTextAdapter {

        ArrayList<String> items;

        protected DateWheelAdapter(Context context, ArrayList<String> items,
                                   int currentItem, int size1, int size2, String contentType) {
            super(context,R.layout.item_wheel_view, 0, currentItem, size1, size2);
            this.items = items;
            setUnit(contentType);
            setItemTextResource(R.id.tv_wheel_view_item);
        }

        @Override
        protected void notifyDataChangedEvent() {
            super.notifyDataChangedEvent();
        }

        @Override
        protected void notifyDataInvalidatedEvent() {
            super.notifyDataInvalidatedEvent();
        }

        public void setItems(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // An index past the end gives an empty string instead of throwing, which can happen
            // after a list is rebuilt shorter.
            return items.size() > index ? ""
                    + items.get(index) : "";
        }
    }
}
