/*
 * Shows a dialog of three wheels for a day, an hour and a ten-minute slot, and on the sure button
 * reports the choice as text through OnTimeSelectListener. The day list starts with a 今天 entry and
 * is capped at maxItems; the hour and minute lists drop earlier hours and slots only when the
 * chosen day, and hour, match today as captured at construction. setTime may run before the dialog
 * is shown, but setTimeFromText uses the adapters and needs onCreate first. The listener classes
 * in this package read and write the package-visible fields directly to keep wheels, lists and
 * strings in step.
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
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.wheelview.widget.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class DateTimePickerDialog extends Dialog implements View.OnClickListener {

    private TextView sureButton;
    private TextView cancelButton;
    private WheelView dayWheel;
    /**
     * Fields without a modifier are package-visible so the separate wheel listener classes can
     * reposition these wheels and refresh their adapters.
     */
    WheelView hourWheel;
    WheelView minuteWheel;
    WheelTextAdapter dayAdapter;
    WheelTextAdapter hourAdapter;
    WheelTextAdapter minuteAdapter;

    /**
     * Day entries: 今天 first, then strings built as year年month月day日 with no zero padding; loadDays
     * refills this same list in place, so an adapter holding it sees the new entries.
     */
    private ArrayList<String> dayItems = new ArrayList<String>();
    /**
     * Hour entries look like "14点"; minute entries are two-digit slots like "30分".
     */
    ArrayList<String> hourItems = new ArrayList<String>();
    ArrayList<String> minuteItems = new ArrayList<String>();

    /**
     * Today's year, month, day and hour, fixed when the dialog object is built; loadHours,
     * loadMinutes and setTime compare dates against these, while the trimming bounds themselves
     * read the clock again on each call.
     */
    private int todayYear = Calendar.getInstance().get(Calendar.YEAR);
    private int todayMonth = getMonth();
    private int todayDay = getDay();
    private int todayHour = getHour();

    /**
     * Year and month that loadDays starts from; setTime overwrites both, and initWheels always
     * runs setTime first, either directly or through setDefaultTime.
     */
    int currentYear = getYearOfYesterday();
    int currentMonth = 1;
    private int monthCount;
    private int daysInMonth;
    /**
     * 1-based positions of the initial selection in each list, set by setTime; initWheels
     * subtracts 1 when handing them to the 0-based wheels and adapters.
     */
    private int dayIndex = 1;
    private int hourIndex = 1;
    private int minuteIndex = 1;
    private Context context;
    /**
     * Sizes passed to every adapter and reapplied by updateTextSizes to the selected entry and the
     * others.
     */
    private int selectedTextSize = 24;
    private int normalTextSize = 14;

    /**
     * Set by setTime; when already true at onCreate, initWheels keeps the caller's time instead of
     * the current one.
     */
    private boolean hasInitialTime = false;

    private OnTimeSelectListener listener;

    /**
     * Both start true and are cleared by the scroll listeners once a scroll of the day or hour
     * wheel finishes; DayChangedListener resets hour to "0" only while hourAutoSet is still true.
     */
    Boolean dayAutoSet = true;
    Boolean hourAutoSet = true;


    /**
     * Numeric form of the current selection that the change listeners pass to loadHours and
     * loadMinutes; DayChangedListener updates curMonth and curDay, HourChangedListener updates
     * curHour, and all start at the values of now.
     */
    int curYear = Calendar.getInstance().get(Calendar.YEAR);
    int curMonth = getMonth();
    int curDay = getDay();
    int curHour = getHour();

    /**
     * Selected values as text without suffixes; onClick appends 年, 月, 日, 点 and 分 when reporting
     * them.
     */
    String year, month, day, hour, minute;

    /**
     * Cap on the number of day entries loadDays builds, taken from the constructor.
     */
    private int maxItems = 1;

    public DateTimePickerDialog(Context context, int items) {

        super(context, R.style.ChangeDateDialog);
        this.context = context;
        maxItems = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initWheels looks up the wheels and buttons by id.
        this.setContentView(R.layout.visit_date_view);

        initWheels();
        bindListeners();
    }

    private void initWheels() {
        sureButton = (TextView) findViewById(R.id.tv_select_time_sure);
        cancelButton = (TextView) findViewById(R.id.tv_select_time_cancel);
        dayWheel = (WheelView) findViewById(R.id.wv_birth_day);
        hourWheel = (WheelView) findViewById(R.id.wv_birth_hour);
        minuteWheel = (WheelView) findViewById(R.id.wv_birth_minute);
        // Without a prior setTime call, seeds the selection from the current time, which also
        // fills the year, month, day and hour strings parsed below.
        if (!hasInitialTime) {
            setDefaultTime();
        }
        loadDays(currentYear, currentMonth);
        dayAdapter = new WheelTextAdapter(context, dayItems, dayIndex - 1, selectedTextSize, normalTextSize, "日");
        dayWheel.setVisibleItems(3);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex - 1);
        // Hours depend on the chosen day and minutes on the day and hour, so each list is built
        // only after the one before it.
        loadHours(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        hourAdapter = new WheelTextAdapter(context, hourItems, hourIndex - 1, selectedTextSize, normalTextSize, "点");
        hourWheel.setVisibleItems(3);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(hourIndex - 1);
        loadMinutes(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour));
        minuteAdapter = new WheelTextAdapter(context, minuteItems, minuteIndex - 1, selectedTextSize, normalTextSize, "分");
        minuteWheel.setVisibleItems(3);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minuteIndex - 1);
        // Replaces the first-slot value loadMinutes left in minute with the slot actually
        // selected; on a full list, minuteIndex 4 picks "30".
        minute = minuteItems.get(minuteIndex - 1).replace("分", "");

        // Listeners are attached only after the initial positions are set, so the setCurrentItem
        // calls above cannot reach them.
        dayWheel.addChangingListener(new DayChangedListener(this));
        dayWheel.addScrollingListener(new DayScrollListener(this));

        hourWheel.addChangingListener(new HourChangedListener(this));
        hourWheel.addScrollingListener(new HourScrollListener(this));

        minuteWheel.addChangingListener(new MinuteChangedListener(this));
        minuteWheel.addScrollingListener(new MinuteScrollListener(this));
    }

    private void bindListeners() {
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Builds at most maxItems entries: 今天, the rest of the starting month, whole months up to
     * December, then January to April of the next year. Example: maxItems 7 with today the 28th of
     * a 30-day month gives 今天, the 29th, the 30th and days 1 to 4 of the next month.
     */
    public void loadDays(int curYear, int curMonth) {
        dayItems.clear();
        boolean isCurrentMonth = true;
        for (int i = curMonth; i < 13; i++) {
            // The size check before every add enforces the cap; a maxItems of 0 or less returns an
            // empty list.
            if (dayItems.size() >= maxItems) {
                return;
            }
            int maxDays = getDaysInMonth(curYear, i);

            if (isCurrentMonth) {
                isCurrentMonth = false;
                dayItems.add("今天");
                // Counting starts after today's day of the month because today is already covered
                // by the 今天 entry.
                for (int j = (getDay() + 1); j <= maxDays; j++) {
                    if (dayItems.size() >= maxItems) {
                        return;
                    }
                    dayItems.add(curYear + "年" + i + "月" + j + "日");
                }
            } else {
                for (int j = 1; j <= maxDays; j++) {
                    if (dayItems.size() >= maxItems) {
                        return;
                    }
                    dayItems.add(curYear + "年" + i + "月" + j + "日");
                }
            }
        }

        // Reached only when December ended before the cap, so filling continues into the following
        // year.
        if (dayItems.size() <= maxItems) {
            for (int i = 1; i < 5; i++) {
                int maxDays = getDaysInMonth(curYear + 1, i);
                for (int j = 1; j <= maxDays; j++) {
                    if (dayItems.size() >= maxItems) {
                        return;
                    }
                    dayItems.add((curYear + 1) + "年" + i + "月" + j + "日");
                }
            }
        }


    }

    /**
     * Lists "0点" to "23点", or from the current clock hour onward when the given date equals
     * today's; at 14 o'clock today's list runs 14点 to 23点, 10 entries.
     */
    public void loadHours(int curYear, int curMonth, int curDay) {
        hourItems.clear();
        if (todayYear == curYear && todayMonth == curMonth && todayDay == curDay) {
            for (int i = getHour(); i < 24; i++) {
                hourItems.add(i + "点");
            }
        } else {
            for (int i = (0); i < 24; i++) {
                hourItems.add(i + "点");
            }
        }

    }

    /**
     * Lists six ten-minute slots "00分" to "50分"; for today's current hour it starts at the slot
     * holding the current minute, so at minute 37 it gives 30分, 40分 and 50分.
     */
    public void loadMinutes(int curYear, int curMonth, int curDay, int curHour) {
        minuteItems.clear();
        if (todayYear == curYear && todayMonth == curMonth && todayDay == curDay && todayHour == curHour) {
            for (int i = getMinute() / 10; i < 6; i++) {
                minuteItems.add(String.format("%02d", i * 10) + "分");
            }
        } else {
            for (int i = (0); i < 6; i++) {
                minuteItems.add(String.format("%02d", i * 10) + "分");
            }
        }
        // Always resets minute to the first listed slot, so a caller wanting another slot must set
        // minute afterwards, as initWheels does.
        minute = minuteItems.get(0).replace("分", "");
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Enlarges each item view whose text is contained in selectedText and shrinks all the others.
     */
    public void updateTextSizes(String selectedText, WheelTextAdapter adapter) {
        ArrayList<View> items = adapter.getItemViews();
        int size = items.size();
        for (int j = 0; j < size; j++) {
            // Each view from getItemViews is cast to TextView without a check, so the item views
            // must be TextViews.
            TextView textvew = (TextView) items.get(j);
            if (selectedText.contains(textvew.getText().toString())) {
                textvew.setTextSize(selectedTextSize);
            } else {
                textvew.setTextSize(normalTextSize);
            }
        }
    }


    /**
     * Year of the day before now; it differs from the current year only on the first of January.
     */
    public int getYearOfYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return calendar.get(Calendar.YEAR);
    }


    /**
     * Calendar.MONTH is zero-based, so adding 1 yields 1 for January through 12 for December.
     */
    public int getMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }


    public int getDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    public int getHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    public int getMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }


    /**
     * Reads the live clock rather than the today fields captured at construction.
     */
    public void setDefaultTime() {
        setTime(Calendar.getInstance().get(Calendar.YEAR), getMonth(), getDay(), getHour(), getMinute());
    }


    /**
     * Stores the strings and turns the time into 1-based indexes that match how the lists will be
     * built: on today's date the lists start at the current day, hour and slot, so indexes are
     * offsets from now and past values fall back to 1.
     */
    public void setTime(int initialYear, int initialMonth, int initialDay, int initialHour, int initialMinute) {
        year = initialYear + "";
        month = initialMonth + "";
        day = initialDay + "";
        hour = initialHour + "";
        // Zero becomes "00" to match the slot text; other minutes stay unpadded, so 5 becomes "5".
        if (initialMinute == 0) {
            minute = "00";
        } else {
            minute = initialMinute + "";
        }
        hasInitialTime = true;
        currentYear = initialYear;
        currentMonth = initialMonth;
        if (todayYear == initialYear && todayMonth == initialMonth) {
            if (getDay() >= initialDay) {
                dayIndex = 1;
            } else {
                // Example: today the 28th and initialDay 30 give dayIndex 3, the entry after 今天
                // and the 29th.
                dayIndex = initialDay - (getDay()) + 1;
            }
        } else {
            // For another month the list starts from today's month, so the entry is searched for;
            // indexOf gives -1 when absent, which Math.max turns into index 1, the 今天 entry.
            currentYear = todayYear;
            currentMonth = todayMonth;
            loadDays(currentYear, currentMonth);
            dayIndex = Math.max(1, dayItems.indexOf(initialYear + "年" + initialMonth + "月" + initialDay + "日") + 1);
        }

        if (todayYear == initialYear && todayMonth == initialMonth && todayDay == initialDay) {
            if (getHour() >= initialHour) {
                hourIndex = 1;
            } else {
                // Example: current hour 14 and initialHour 17 give hourIndex 4, the fourth of 14点,
                // 15点, 16点, 17点.
                hourIndex = initialHour - (getHour()) + 1;
            }
        } else {
            // The full list starts at 0点, so hour h sits at index h + 1.
            hourIndex = initialHour + 1;
        }

        if (todayYear == initialYear && todayMonth == initialMonth && todayDay == initialDay && todayHour == initialHour) {
            if (getMinute() >= initialMinute) {
                minuteIndex = 1;
            } else {
                // Both minutes are reduced to their slot; current minute 12 and initialMinute 45
                // give 4 - 1 + 1 = 4, the 40分 entry of a list starting at 10分.
                minuteIndex = initialMinute / 10 - getMinute() / 10 + 1;
            }
        } else {
            // Integer division floors to the slot, so 45 gives index 5, the 40分 entry.
            minuteIndex = initialMinute / 10 + 1;
        }

        monthCount = 12;
        daysInMonth = getDaysInMonth(currentYear, monthCount);
    }


    /**
     * Returns 31, 30, or for month 2 either 29 or 28 by the leap test on the first line, storing
     * the result in the daysInMonth field as well.
     */
    public int getDaysInMonth(int year, int month) {
        boolean leapYear = year % 4 == 0 && year % 100 != 0;
        for (int m = 1; m <= 12; m++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    daysInMonth = 31;
                    break;
                case 2:
                    if (leapYear) {
                        daysInMonth = 29;
                    } else {
                        daysInMonth = 28;
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    daysInMonth = 30;
                    break;
            }
        }
        return daysInMonth;
    }


    /**
     * Returns "1" for null or empty text and the text itself otherwise.
     */
    public CharSequence defaultIfEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) ? "1" : text;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_time_cancel:
                dismiss();
                break;
            case R.id.tv_select_time_sure:
                // listener is used without a null check, so setListener must be called before the
                // sure button can be pressed.
                listener.onTimeSelected(year + "年" + month + "月" + day + "日",hour + "点", minute + "分");
                dismiss();
                break;
            default:

                break;
        }
    }

    /**
     * Serves the dialog's string lists to a wheel; the overrides are declared in this package so
     * the listener classes here can call getItemText and the notify methods, which are otherwise
     * protected in another package.
     */
    class WheelTextAdapter extends com.alralix.hjms.wheelview.widget.adapters.WheelTextAdapter {
        ArrayList<String> items;

        protected WheelTextAdapter(Context context,ArrayList<String> items, int current, int normaltextsize, int highlight_textsize, String unit) {
            super(context, R.layout.item_wheel_view, 0, current, normaltextsize, highlight_textsize);
            // Keeps a reference to the caller's list, so refilling that list in place changes what
            // this adapter shows.
            this.items = items;
            this.setItemTextResource(R.id.tv_wheel_view_item);
        }

        public void setItems(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parentParam) {
            View view = super.getItem(index, cachedView, parentParam);
            return view;
        }

        /**
         * @return number of items
         */
        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // An index past the end yields an empty string rather than an exception.
            if (items.size() > index) {
                return "" + items.get(index);
            } else {
                return "";
            }
        }

        @Override
        protected void notifyDataChangedEvent() {
            super.notifyDataChangedEvent();
        }

        @Override
        protected void notifyDataInvalidatedEvent() {
            super.notifyDataInvalidatedEvent();
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String day,String hour, String minute);
    }

    /**
     * Parses text shaped like Y年M月D日H点N分 and moves the three wheels to it; it uses the adapters,
     * so onCreate must have run.
     */
    public void setTimeFromText(String timeText) {
        // The replacements turn Y年M月D日H点N分 into Y,M月D日,H,N, so the split yields year,
        // month-and-day, hour and minute; month is the part before 月 and day the part after it
        // with 日 removed.
        timeText = timeText.replace("年", ",").replace("日", "日,").replace("分", "").replace("点", ",");
        String[] timeParts = timeText.split(",");
        setTime(Integer.parseInt(timeParts[0]), Integer.parseInt((String) timeParts[1].subSequence(0, timeParts[1].indexOf("月"))), Integer.parseInt(timeParts[1].substring(timeParts[1].indexOf("月") + 1).replace("日", "")),
                Integer.parseInt(timeParts[2]), Integer.parseInt(timeParts[3]));
        loadHours(Integer.parseInt(timeParts[0]), Integer.parseInt((String) timeParts[1].subSequence(0, timeParts[1].indexOf("月"))), Integer.parseInt(timeParts[1].substring(timeParts[1].indexOf("月") + 1).replace("日", "")));
        hourAdapter.setItems(hourItems);
        // This check compares year, month and day against today.
        if (todayYear == Integer.parseInt(timeParts[0]) && todayMonth == Integer.parseInt((String) timeParts[1].subSequence(0, timeParts[1].indexOf("月")))
                && todayDay == Integer.parseInt((timeParts[1].substring(timeParts[1].indexOf("月") + 1).replace("日", "")))) {
            LogUtil.debug("prf", "dangyue");
            // Today's date is the first entry, 今天, and today's hour list starts at the current
            // hour, so the hour position is looked up in the list.
            dayWheel.setCurrentItem(0);
            dayAdapter.setCurrentIndex(0);
            hourWheel.setCurrentItem(hourItems.indexOf(timeParts[2] + "点"));
            hourAdapter.setCurrentIndex(hourItems.indexOf(timeParts[2] + "点"));
        } else {
            // Other days are found by their full entry text; their hour list starts at 0点, so the
            // hour number is itself the position.
            dayWheel.setCurrentItem(dayItems.indexOf(timeParts[0] + "年" + timeParts[1]));
            dayAdapter.setCurrentIndex(dayItems.indexOf(timeParts[0] + "年" + timeParts[1]));
            hourWheel.setCurrentItem(Integer.parseInt(timeParts[2]));
            hourAdapter.setCurrentIndex(hourItems.indexOf(timeParts[2] + "点"));
        }
        // The lookup matches only when the minute part is written like a slot, such as "30" or
        // "00".
        minuteWheel.setCurrentItem(minuteItems.indexOf(timeParts[3] + "分"));
        minuteAdapter.setCurrentIndex(minuteItems.indexOf(timeParts[3] + "分"));
        dayAdapter.setItems(dayItems);
        // When the list is now shorter than the wheel position, the wheel is clamped to the last
        // entry; otherwise the same item is set again against the refreshed list.
        if (dayWheel.getCurrentItem() > dayItems.size()-1) {
            dayWheel.setCurrentItem(dayItems.size()-1,true);
        } else {
            dayWheel.setCurrentItem(dayWheel.getCurrentItem(),true);
        }
        // The adapter is notified of the changed data before the text sizes are reapplied to the
        // selected entry.
        dayAdapter.notifyDataChangedEvent();
        dayAdapter.notifyDataInvalidatedEvent();
        updateTextSizes((String) dayAdapter.getItemText(dayWheel.getCurrentItem()), dayAdapter);

        if (hourWheel.getCurrentItem() > hourItems.size()-1) {
            hourWheel.setCurrentItem(hourItems.size()-1,true);
        } else {
            hourWheel.setCurrentItem(hourWheel.getCurrentItem(),true);
        }
        hourAdapter.notifyDataChangedEvent();
        hourAdapter.notifyDataInvalidatedEvent();
        updateTextSizes((String) hourAdapter.getItemText(hourWheel.getCurrentItem()), hourAdapter);

        // Reloads minutes for the given date, so the list is trimmed only when the given hour is
        // the current hour today.
        loadMinutes(Integer.parseInt(timeParts[0]), Integer.parseInt((String) timeParts[1].subSequence(0, timeParts[1].indexOf("月"))), Integer.parseInt(timeParts[1].substring(timeParts[1].indexOf("月") + 1).replace("日", "")), Integer.parseInt(timeParts[2]));
        if (minuteWheel.getCurrentItem() > minuteItems.size()-1) {
            minuteWheel.setCurrentItem(minuteItems.size()-1,true);
        } else {
            minuteWheel.setCurrentItem(minuteWheel.getCurrentItem(),true);
        }
        minuteAdapter.notifyDataChangedEvent();
        minuteAdapter.notifyDataInvalidatedEvent();
        updateTextSizes((String) minuteAdapter.getItemText(minuteWheel.getCurrentItem()), minuteAdapter);
    }
}
