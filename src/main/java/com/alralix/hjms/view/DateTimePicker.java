/*
 * Builds a three-wheel picker of day, hour and minute inside a hidden LinearLayout, and reports
 * the chosen values as unit-suffixed strings through DateSelectListener when the confirm view is
 * tapped. The selected* strings are the shared state: setDateTime and parseAndSetDate seed them,
 * the wheel listener classes in this package overwrite them as wheels move, and onClick reads
 * them. Item lists are built by fillDays, fillHours and fillMinutes and shown through
 * DateWheelAdapter. After a list is refilled, the caller passes it to setItems, clamps the wheel's
 * current item to the new size and fires both notify events so the wheel redraws.
 */
package com.alralix.hjms.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.AddFillingCustomerActivity;
import com.alralix.hjms.activity.FilingCustomerActivity;
import com.alralix.hjms.activity.SelectBuildingActivity;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.wheelview.widget.adapters.WheelTextAdapter;
import com.alralix.hjms.wheelview.widget.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class DateTimePicker extends LinearLayout implements View.OnClickListener {

    private Context context;
    private TextView anchorView;
    private TextView sureView;
    private TextView cancelView;
    private WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;
    DateWheelAdapter dayAdapter;
    DateWheelAdapter hourAdapter;
    DateWheelAdapter minuteAdapter;

    /**
     * Selected parts held as bare number strings without their unit; selectedMinute is "00" for
     * zero, so the confirmed minute reads 00分.
     */
    String selectedYear;
    String selectedMonth;
    String selectedDay;
    String selectedHour;
    String selectedMinute;

    /**
     * Reused in place: the fill methods clear and refill these same list objects, which the
     * adapters also hold.
     */
    private ArrayList<String> dayItems=new ArrayList<String>();
    ArrayList<String> hourItems=new ArrayList<String>();
    ArrayList<String> minuteItems=new ArrayList<String>();

    /**
     * Captured once when the picker is created and not refreshed afterwards; fillHours and
     * setDateTime compare a date against these to decide whether it is today.
     */
    private int initYear=getYear();
    private int initMonth=getNowMonth();
    private int initDay=getDay();
    private int initHour=getHour();
    /**
     * First year and month that fillDays lists; setDateTime overwrites both with the date it is
     * given.
     */
    int startYear=getYear();
    int startMonth=1;

    /**
     * One-based positions the wheels open at; initViews subtracts one to get the wheel index.
     */
    private int dayIndex=1;
    private int hourIndex=1;
    private int minuteIndex=1;

    /**
     * Text sizes for the centred entry and for the other entries, applied by updateTextSizes.
     */
    private int selectedTextSize=24;
    private int normalTextSize=14;

    private boolean initialized=false;
    /**
     * Both start true, and the matching scroll listener sets each to false once its wheel finishes
     * a scroll. PickerDayChangedListener resets selectedHour to "0" only while hourScrolled is
     * still true.
     */
    Boolean dayScrolled=true;
    Boolean hourScrolled =true;
    /**
     * Numeric copies of the chosen date that the day and hour listeners pass to fillHours and
     * fillMinutes; currentYear is set only in the constructor.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    int currentHour;
    private int monthsToShow;
    private int daysInMonth;

    private DateSelectListener dateListener;

    public interface DateSelectListener {
        public void onDateSelected(String date, String hour, String minute);
    }

    /**
     * Field initializers have already captured the current time into init*, start* and the index
     * fields. initViews must run before setClickListeners because it looks up the sure and cancel
     * views.
     */
    public DateTimePicker(Context context, TextView anchorView){
        super(context);
        this.currentYear = getYear();
        this.currentMonth = getNowMonth();
        this.currentDay = getDay();
        this.currentHour = getHour();

        this.context = context;
        this.anchorView = anchorView;
        initViews();
        setClickListeners();
    }

    /**
     * Chooses between two modes. While true, confirming skips the end-before-begin check and
     * leaves the picker visible; while false the check runs and confirming hides the picker.
     */
    public boolean timeFlag = true;

    public boolean getTimeFlag(){
        return timeFlag;
    }

    public void setTime_flag(boolean time_flag){
        this.timeFlag = time_flag;
    }

    /**
     * Inflates the layout into this hidden view and fills each wheel in day, hour, minute order,
     * giving each wheel three visible rows. The order matters because fillHours and fillMinutes
     * parse the selected strings.
     */
    private void initViews(){
        View view = LayoutInflater.from(context).inflate(R.layout.visit_date_view, null);
        this.addView(view);
        this.setVisibility(GONE);
        sureView=(TextView)view.findViewById(R.id.tv_select_time_sure);
        cancelView=(TextView)view.findViewById(R.id.tv_select_time_cancel);

        dayWheel=(WheelView)view.findViewById(R.id.wv_birth_day);
        hourWheel=(WheelView) view.findViewById(R.id.wv_birth_hour);
        minuteWheel=(WheelView)view.findViewById(R.id.wv_birth_minute);

        // When nothing has marked the picker initialized, resetToNow seeds the selected strings
        // and indexes from the clock.
        if(!initialized)resetToNow();

        fillDays(startYear, startMonth);
        dayAdapter=new DateWheelAdapter(context,dayItems,dayIndex -1,selectedTextSize,normalTextSize,"日");
        dayWheel.setVisibleItems(3);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(dayIndex -1);

        fillHours(Integer.parseInt(selectedYear),Integer.parseInt(selectedMonth),Integer.parseInt(selectedDay));
        hourAdapter=new DateWheelAdapter(context,hourItems,hourIndex -1,selectedTextSize,normalTextSize,"点");
        hourWheel.setVisibleItems(3);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(hourIndex -1);

        fillMinutes(Integer.parseInt(selectedYear),Integer.parseInt(selectedMonth),Integer.parseInt(selectedDay),Integer.parseInt(selectedHour));
        minuteAdapter=new DateWheelAdapter(context,minuteItems,minuteIndex -1,selectedTextSize,normalTextSize,"分");
        minuteWheel.setVisibleItems(3);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(minuteIndex -1);

        // Each wheel gets a changed listener, which updates the selection and the wheels that
        // depend on it, and a scroll listener, which refreshes text sizes once the wheel settles.
        dayWheel.addChangedListener(new PickerDayChangedListener(this));
        dayWheel.addScrollListener(new PickerDayScrollListener(this));
        hourWheel.addChangedListener(new PickerHourChangedListener(this));
        hourWheel.addScrollListener(new PickerHourScrollListener(this));
        minuteWheel.addChangedListener(new PickerMinuteChangedListener(this));
        minuteWheel.addScrollListener(new PickerMinuteScrollListener(this));

    }

    private void setClickListeners(){
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Builds the day list. The first month listed starts with the 今天 entry for today and continues
     * from the clock's day plus one; later months of the year are added in full. If fewer than 100
     * entries result, whole months 1 to 4 of the next year are appended until at least 100, so the
     * list can pass 100. Example, starting on day 20 of month 11: today plus days 21 to 30 gives
     * 11 entries, December brings 42, next January 73 and February 101, where the loop stops.
     */
    public void fillDays(int year, int fromMonth){
        dayItems.clear();

        boolean today=true;
        for (int month = fromMonth; month < 13; month++) {
            // Checked only before each month, so a month is always added whole.
            if(dayItems.size()>=100){
                return;
            }
            int daysInMonth=getDaysInMonth(year,month);
            if(today){
                dayItems.add("今天");
                today=false;
                for (int day = getDay() + 1; day <= daysInMonth; day++) {
                    dayItems.add(year + "年" + month + "月" + day + "日");
                }
            }else{
                for (int day = 1; day <= daysInMonth; day++) {
                    dayItems.add(year + "年" + month + "月" + day + "日");
                }
            }
        }
        if(dayItems.size()<100){
            for (int month = 1; month < 5 && dayItems.size()<100; month++) {
                int daysInMonth=getDaysInMonth(year+1,month);

                for (int day = 1; day <= daysInMonth; day++) {
                    dayItems.add(year+1 + "年" + month + "月" + day + "日");
                }
            }
        }
    }

    /**
     * For the date held in init year, month and day, hours start at the clock's hour; at 15:xx
     * that gives 15点 to 23点, nine entries. Any other date lists 0点 to 23点, so an hour's number
     * equals its index there.
     */
    public void fillHours(int year, int month, int day){
        hourItems.clear();
        if(initYear==year&&initMonth==month&&initDay==day){
            for(int i = getHour();i<24;i++){
                hourItems.add( i+ "点");
            }
        }else{
            for(int i = 0;i<24;i++){
                hourItems.add(i + "点");
            }
        }

    }

    /**
     * Produces six entries, 00分, 10分, 20分, 30分, 40分 and 50分; index 0 is written 00分 rather than
     * 0分. The list does not depend on the arguments.
     */
    public void fillMinutes(int year, int month, int day, int hour){
        minuteItems.clear();
        for(int i = 0;i<6;i++){
            if(i<6&&i>0){
                minuteItems.add(i*10 + "分");
            }else{
                minuteItems.add("00分");
            }

        }

    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Enlarges each item view whose text is contained in the given string and shrinks every other
     * view. The given string can come from any wheel despite the parameter name, and each item
     * view must be a TextView for the cast to hold.
     */
    public void updateTextSizes(String currentYear,DateWheelAdapter adapter) {
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            if (currentYear.contains(textView.getText().toString())) {
                textView.setTextSize(selectedTextSize);
            } else {
                textView.setTextSize(normalTextSize);
            }
        }
    }

    public int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, so one is added to give months 1 to 12.
     */
    public int getNowMonth(){
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getDay(){
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * HOUR_OF_DAY gives 0 to 23, matching the hour list's range.
     */
    public int getHour(){
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute(){
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MINUTE);
    }

    /**
     * The minute is passed as 0, so selectedMinute becomes "00".
     */
    public void resetToNow(){
        setDateTime(getYear(), getNowMonth(), getDay(), getHour() , 0);

    }

    /**
     * Stores the parts as strings, moves the day list's start to this year and month, and works
     * out one-based wheel positions. In the init year and month the day index counts from today,
     * since fillDays lists today first: day 25 when today is day 20 gives 25 - 20 + 1 = 6, and a
     * day on or before today gives 1.
     */
    public void setDateTime(int year,int month,int day,int hour ,int minute){
        selectedYear=year+"";
        selectedMonth=month+"";
        selectedDay=day+"";
        selectedHour=hour+"";
        if (minute == 0)
        {
            selectedMinute = "00";
        }
        else {
            selectedMinute = minute + "";
        }
        initialized=true;

        startYear=year;
        startMonth=month;

        if(initYear==year&&initMonth==month){
            if(getDay() >= day){
                dayIndex = 1;
            }else{
                dayIndex=day - getDay() + 1;
            }

        }else{
            dayIndex=day;
        }
        // The hour index follows the same rule on the init date: hour 18 at 15:xx gives 18 - 15 +
        // 1 = 4. On other dates the hour value itself is used.
        if(initYear==year&&initMonth==month&&initDay==day){
            if(getHour() >= hour){
                hourIndex = 1;
            }else {
                hourIndex=hour - getHour() + 1;
            }

        }else{
            hourIndex=hour;
        }
        // For the init date and hour the index is the minute minus the clock's minute plus one, or
        // 1 when the minute is not later; otherwise it is the minute value itself.
        if(initYear==year&&initMonth==month&&initDay==day&&initHour==hour){
            if(getMinute() >= minute){
                minuteIndex = 1;
            }else {
                minuteIndex=minute - getMinute() + 1;
            }

        }else{
            minuteIndex=minute;
        }


        // Sets monthsToShow to 12 and, through getDaysInMonth, leaves the daysInMonth field at
        // December's 31.
        monthsToShow=12;
        getDaysInMonth(year, monthsToShow);

    }

    /**
     * Maps a one-based month to its length, writing it to the daysInMonth field as well as
     * returning it. February has 29 days when the year divides by 4 and not by 100. For a month
     * outside 1 to 12 no case matches, and the field's previous value is returned.
     */
    public int getDaysInMonth(int year, int month){
        boolean isLeapYear = year % 4 == 0 && year % 100 != 0 ;
        for(int i = 1 ; i <= 12 ; i ++)
        {
            switch(month)
            {
                case 1: case 3: case 5: case 7: case 8: case 10: case 12:
                    daysInMonth = 31;
                    break;
                case 4: case 6: case 9: case 11:
                    daysInMonth = 30;
                    break;
                case 2:
                    daysInMonth= (isLeapYear)? 29 : 28;
                    break;
            }
        }
        return daysInMonth;
    }

    /**
     * Returns "1" when the text is null or empty, otherwise the text unchanged.
     */
    public CharSequence defaultIfEmpty(CharSequence str) {
        return TextUtils.isEmpty(str) ? "1" : str;
    }




    /**
     * Wheel adapter over a list of strings. The count and each entry's text come straight from the
     * held list, so a refilled list shows up once a notify event is fired.
     */
    class DateWheelAdapter extends WheelTextAdapter {
        ArrayList<String> items;
        protected DateWheelAdapter(Context context, ArrayList<String> list,
                                   int currentItem, int maxsize, int minsize, String unit) {
            super(context, R.layout.item_wheel_view,0, currentItem, maxsize, minsize);
            this.items=list;
            setItemTextResource(R.id.tv_wheel_view_item);
        }

        public void setItems(ArrayList<String> itemList){
            this.items=itemList;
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
            // An index past the end of the list yields an empty string instead of throwing.
            return items.size()>index ? "" +items.get(index):"";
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

    /**
     * Cancel only hides the picker. Confirm, in end mode, builds the selection as Y年M月D日H点MM分 and
     * compares it with the begin time from the hosting activity, with commas removed. If
     * isEndNotEarlier reports false, it shows an error toast and keeps the picker open. Hosts of
     * any other type get no check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_select_time_cancel:
                this.setVisibility(GONE);
                break;
            case R.id.tv_select_time_sure:
                if(context instanceof SelectBuildingActivity){
                    VisitCustomerDialog visitDialog = ((SelectBuildingActivity)context).getVisitDialog();
                    if(!getTimeFlag() && !ToastUtil.isEndNotEarlier(visitDialog.getBeginTime().replace(",", ""),
                            selectedYear + "年" + selectedMonth + "月" + selectedDay + "日" + selectedHour + "点" + selectedMinute + "分")) {
                        ToastUtil.showToast("结束时间不能早于开始时间");
                        return;
                    }
                }else if(context instanceof FilingCustomerActivity){
                    VisitCustomerDialog visitDialog = ((FilingCustomerActivity)context).getVisitCustomerDialog();
                    if(!getTimeFlag() && !ToastUtil.isEndNotEarlier(visitDialog.getBeginTime().replace(",", ""),
                            selectedYear + "年" + selectedMonth + "月" + selectedDay + "日" + selectedHour + "点" + selectedMinute + "分")){
                        ToastUtil.showToast("结束时间不能早于开始时间");
                        return;
                    }
                }else if(context instanceof AddFillingCustomerActivity){
                    if(!getTimeFlag() && !ToastUtil.isEndNotEarlier(((AddFillingCustomerActivity) context).getBeginTimeText().replace(",", ""),
                            selectedYear + "年" + selectedMonth + "月" + selectedDay + "日" + selectedHour + "点" + selectedMinute + "分")){
                        ToastUtil.showToast("结束时间不能早于开始时间");
                        return;
                    }
                }
                // Begin mode keeps the picker showing; end mode hides it.
                if(getTimeFlag()) {
                    this.setVisibility(View.VISIBLE);
                }else{
                    this.setVisibility(GONE);
                }
                // dateListener is called without a null check, so setDateListener must have run
                // before the user confirms.
                dateListener.onDateSelected(selectedYear+"年"+selectedMonth+"月"+selectedDay+"日",
                        selectedHour+"点",selectedMinute+"分");

                break;

            default:
                break;
        }

    }

    /**
     * Expects text shaped like Y年M月D日,H点MM分. After the replacements and the split on commas, the
     * parts are the year, M月D日, the hour and the minute. For Y年3月5日,9点30分 this gives Y, 3月5日, 9
     * and 30, so month 3 and day 5 are cut around 月. The minute must be one of 00 to 50 in steps
     * of ten to be found on the minute wheel.
     */
    public void parseAndSetDate(String timeStr) {

        timeStr = timeStr.replace("年", ",").replace("分", "").replace("点", ",");
        String[] timeStrList =timeStr.split(",");
        setDateTime(Integer.parseInt(timeStrList[0]),
                Integer.parseInt(timeStrList[1].substring(0, timeStrList[1].indexOf("月"))),
                Integer.parseInt(timeStrList[1].substring(timeStrList[1].indexOf("月")+1).replace("日", "")),
                Integer.parseInt(timeStrList[2]),
                Integer.parseInt(timeStrList[3]));
        fillHours(Integer.parseInt(timeStrList[0]),
                Integer.parseInt(timeStrList[1].substring(0, timeStrList[1].indexOf("月"))),
                Integer.parseInt(timeStrList[1].substring(timeStrList[1].indexOf("月") + 1).replace("日", "")));
        // The hour list was just refilled for the parsed date, so the adapter is pointed at it
        // before the wheels are positioned.
        hourAdapter .setItems(hourItems);

        // Matching year, month and day points the day wheel at "今天" and looks the hour up in the
        // trimmed hour list.
        if (initYear == Integer.parseInt(timeStrList[0]) && initMonth == Integer.parseInt(timeStrList[1].substring(0, timeStrList[1].indexOf("月")))
                && initDay == Integer.parseInt(timeStrList[1].substring(timeStrList[1].indexOf("月") + 1).replace("日", "")))
        {
            LogUtil.debug("prf", "dangyue");
            dayWheel.setCurrentItem(0);
            dayAdapter.setCurrentIndex(0);
            hourWheel.setCurrentItem(hourItems.indexOf(timeStrList[2]+ "点"));
            hourAdapter.setCurrentIndex(hourItems.indexOf(timeStrList[2] + "点"));
        }
        else {
            // Day entries read Y年M月D日, so the year, 年 and the second part rebuild the exact entry
            // to look up.
            dayWheel.setCurrentItem(dayItems.indexOf(timeStrList[0] + "年" + timeStrList[1]));
            dayAdapter.setCurrentIndex(dayItems.indexOf(timeStrList[0] + "年" + timeStrList[1]));
            // Away from today the hour list runs 0 to 23, so the hour number serves as its own
            // index.
            hourWheel.setCurrentItem(Integer.parseInt(timeStrList[2]));
            hourAdapter.setCurrentIndex(hourItems.indexOf(timeStrList[2] + "点"));

        }
        minuteWheel.setCurrentItem(minuteItems.indexOf(timeStrList[3] + "分"));
        minuteAdapter.setCurrentIndex(minuteItems.indexOf(timeStrList[3] + "分"));

        dayAdapter.setItems(dayItems);

        // Clamps the day wheel to the last entry if its index runs past the list, then re-sets it
        // so it animates to the position.
        if(dayWheel.getCurrentItem()>dayItems.size()-1){
            dayWheel.setCurrentItem(dayItems.size()-1, true);
        }else{
            dayWheel.setCurrentItem(dayWheel.getCurrentItem(), true);
        }

        // Both notify events are fired so the wheel redraws from the current list.
        dayAdapter.notifyDataChangedEvent();
        dayAdapter.notifyDataInvalidatedEvent();

        // Re-applies the large text size to the entry now centred on the day wheel.
        String currentDay=(String) dayAdapter.getItemText(dayWheel.getCurrentItem());
        updateTextSizes(currentDay,dayAdapter);

        // The hour list can be shorter for today, so an index past its end moves to the last hour.
        if(hourWheel.getCurrentItem()>hourItems.size()-1){
            hourWheel.setCurrentItem(hourItems.size()-1, true);
        }else{
            hourWheel.setCurrentItem(hourWheel.getCurrentItem(), true);
        }
        hourAdapter.notifyDataChangedEvent();
        hourAdapter.notifyDataInvalidatedEvent();

        String currentHour =(String) hourAdapter.getItemText(hourWheel.getCurrentItem());
        updateTextSizes(currentHour ,hourAdapter);

        // Refills the six-entry minute list before the minute wheel is clamped and redrawn.
        fillMinutes(initYear, initMonth, initDay, Integer.parseInt(timeStrList[2]));

        if (minuteWheel.getCurrentItem() > minuteItems.size() - 1) {
            minuteWheel.setCurrentItem(minuteItems.size() - 1, true);
        }
        else {
            minuteWheel.setCurrentItem(minuteWheel.getCurrentItem(), true);
        }
        minuteAdapter.notifyDataChangedEvent();
        minuteAdapter.notifyDataInvalidatedEvent();

        String currentMinute = (String) minuteAdapter.getItemText(minuteWheel.getCurrentItem());
        updateTextSizes(currentMinute, minuteAdapter);

    }

}
