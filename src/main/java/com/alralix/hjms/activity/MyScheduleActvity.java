/*
 * Shows a month calendar pager and a week calendar pager stacked over each other, with a list of
 * schedule reminders for the selected date below them. onCreate records today's date and seeds the
 * list with a single no-data placeholder row. It then wires views and listeners and schedules a
 * ScheduleTickTask on a Timer to run 200 ms later. initCalendars builds both calendar adapters
 * once, from one CalendarMatrix and one shared date-mark map, and sets calendarReady. After that,
 * onResume reloads both the day list and every marked date. syncWeekToMonth and syncMonthToWeek
 * carry the selected date between the two pagers when the calendar is collapsed or expanded.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ScheduleAdapter;
import com.alralix.hjms.bean.remind.RemindDayResult;
import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.calendar.CalendarMatrix;
import com.alralix.hjms.view.calendar.CalendarRange;
import com.alralix.hjms.view.calendar.CalendarView;
import com.alralix.hjms.view.calendar.MonthCalendarAdapter;
import com.alralix.hjms.view.calendar.MonthPageMapper;
import com.alralix.hjms.view.calendar.WeekCalendarAdapter;
import com.alralix.hjms.view.calendar.WeekPageMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 预约提醒首页。由两个view叠在一起,分别为月历和周历。
 */
public class MyScheduleActvity extends BaseActivity {

    protected static final int REQUEST_CODE_SCHEDULE_EDIT = 1314;
    protected static final int REQUEST_CODE_REMIND_EDIT = 1315;
    protected static final int REQUEST_CODE_SCHEDULE_ALARM = 3224339;
    /**
     * Both adapters and both mappers stay null until initCalendars runs. syncWeekToMonth,
     * syncMonthToWeek and the "today" click dereference them, so they must not run earlier.
     */
    MonthCalendarAdapter monthAdapter;
    WeekCalendarAdapter weekAdapter;
    MonthPageMapper monthIndexer;
    WeekPageMapper weekIndexer;
    private ListView listView;
    /**
     * Multiplied by monthAdapter.dayOffset in syncMonthToWeek to get how far the month pager is
     * shifted up. Until it is assigned it is 0, and the shift is 0.
     */
    int monthPanelHeight;
    int currentYear;
    /**
     * Zero-based, as Calendar.MONTH returns it, so every formatted date adds 1 before padding.
     */
    int currentMonth;
    private int currentDay;
    // 选中的日期
    int selectedDay;
    // 月月历的y偏移量
    float monthOffset;
    float listOffset;
    private TextView headerRightText;
    TextView headerTimeText;
    // 选中的时间
    String selectedDate;
    String[] weekDayNames;
    private Dialog loadingDialog;
    // 预约列表适配器
    ScheduleAdapter scheduleAdapter;
    private TimerTask autoRefreshTask;
    // 预约提醒标志
    PreferenceHelper remindPrefs;
    private PreferenceHelper scheduleFlagPrefs;
    private FrameLayout scheduleOneLayout;
    private ImageView scheduleOneImage;
    private FrameLayout scheduleTwoLayout;
    private ImageView scheduleTwoImage;
    ViewGroup parentLayout;
    private ImageView backButton;
    private ImageView addButton;
    private CalendarMatrix calendarModel;
    ViewPager monthPager;
    ViewPager weekPager;
    int pendingSelectIndex = 0;
    int[] selectedDateParts = new int[3];
    // ui更新监听
    Handler uiHandler = new ScheduleMessageHandler(this);
    // 预约列表数据
    ArrayList<ScheduleRemind> scheduleItems = new ArrayList<>();
    /**
     * The same map instance is passed to both adapters, so each date mark is seen by both the
     * month and the week views.
     */
    HashMap<String, String> calendarMarks = new HashMap<String, String>();
    Boolean pagerListenersPending = true;
    /**
     * Stays false until initCalendars has built both calendar adapters. Until then onResume
     * refreshes only the list, not the date marks.
     */
    private Boolean calendarReady = false;
    /**
     * onStop cancels this timer and sets it to null. initView and onResume create a new one when
     * they find it null.
     */
    private Timer refreshTimer = new Timer();
    boolean hasPendingSync = true;
    boolean scrollEnabled = true;
    // 首次加载
    private Boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before bindViews looks up any view.
        setLayout(R.layout.activity_my_schedule, 0);
        // 当前年、月、日
        Calendar mCalendar = Calendar.getInstance();
        // currentYear, currentMonth and currentDay must be set before bindViews, because bindViews
        // builds selectedDate from them.
        currentYear = mCalendar.get(Calendar.YEAR);
        currentMonth = mCalendar.get(Calendar.MONTH);
        currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        selectedDay = currentDay;
        // 存储预约是否删除的KEY
        remindPrefs = new PreferenceHelper(context, "remindDelete");
        // 初始化预约标志
        remindPrefs.putInt("deleteFlag", 0);
        // 预约介绍第一次加载
        scheduleFlagPrefs = new PreferenceHelper(context, "isFirstSchedule");
        // 初始化组件
        bindViews();
        // 绑定事件
        bindClickListeners();
        // 初始化
        initView();
    }

    /**
     * 初始化组件
     */
    private void bindViews() {
        parentLayout = (ViewGroup) findTypedView(R.id.ll_parent);
        // 返回
        backButton = (ImageView) findTypedView(R.id.iv_header_back);
        // 添加
        addButton = (ImageView) findTypedView(R.id.iv_header_right);
        // 今天
        headerRightText = (TextView) findTypedView(R.id.tv_header_right);
        headerTimeText = (TextView) findTypedView(R.id.tv_header_middle_time);
        monthPager = (ViewPager) findTypedView(R.id.vp_month);
        weekPager = (ViewPager) findTypedView(R.id.vp_week);
        scheduleOneLayout = (FrameLayout) findTypedView(R.id.fl_schedule_one);
        scheduleOneImage = (ImageView) findTypedView(R.id.iv_schedule_one);
        scheduleTwoLayout = (FrameLayout) findTypedView(R.id.fl_schedule_two);
        scheduleTwoImage = (ImageView) findTypedView(R.id.iv_schedule_two);
        // 日期处理
        selectedDate = currentYear + "-"
                + padTwoDigits("" + (currentMonth + 1)) + "-"
                + padTwoDigits("" + currentDay);
        // Placeholder row flagged noData, so the list has one row to show before the server
        // answers.
        ScheduleRemind scheduleBean = new ScheduleRemind();
        // 设置预约提醒各种状态
        scheduleBean.setDatetime(selectedDate);
        scheduleBean.setContent("");
        scheduleBean.setName("");
        scheduleBean.setPhoneList(new ArrayList<>());
        scheduleBean.setNoData(true);
        scheduleItems.add(scheduleBean);
        // The adapter is given the scheduleItems list itself, which is the same list that holds
        // the placeholder.
        scheduleAdapter = new ScheduleAdapter(context, scheduleItems);

        // 初始化提醒列表
        initListView();

    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        headerRightText.setOnClickListener(this);
        scheduleOneImage.setOnClickListener(this);
        scheduleTwoImage.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void initView() {
        // 页Listener
        setPageListeners();
        // 初始化列表Touch
        initListTouch();
        // firstLoad stays true until initCalendars runs, so the delayed task is scheduled
        // only while the calendars have not been built.
        if (firstLoad) {
            // 延时执行任务
            autoRefreshTask = new ScheduleTickTask(this);
            // The field initializer normally makes the timer non-null here; the else branch covers
            // a null timer.
            if (refreshTimer != null) {
                refreshTimer.schedule(autoRefreshTask, 200);
            } else {
                refreshTimer = new Timer();
                refreshTimer.schedule(autoRefreshTask, 200);
            }

        }
    }

    /**
     * 设置日历Listener
     */
    private void setPageListeners() {
        // 月历Listener
        monthPager.setOnPageChangeListener(new ScheduleDayPageListener(this));

        // 周历Listener
        weekPager
                .setOnPageChangeListener(new ScheduleMonthPageListener(this));
        pagerListenersPending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.verbose("butcher", "mSelectTime--304-->" + selectedDate);
        // Reloads the day list for the current selection on every resume, including the first one
        // after onCreate.
        loadScheduleList(selectedDate);

        // Reschedules the setup task if onStop cancelled it before the calendars were built.
        if (firstLoad && refreshTimer == null) {
            refreshTimer = new Timer();
            autoRefreshTask = new ScheduleTickTask(this);
            refreshTimer.schedule(autoRefreshTask, 200);
        }

        // 刷新月历日期角标
        if (calendarReady) {
            // A non-zero deleteFlag calls loadAllSchedules with true instead of false. That value
            // is forwarded to ScheduleMarkCallback.
            if (remindPrefs.getInt("deleteFlag", 0) == 0) {
                // 更新所有预约日期
                loadAllSchedules(false);
            } else {
                // 更新所有预约日期
                loadAllSchedules(true);
            }
        }

    }

    @Override
    protected void onStop() {
        // cancel() stops the timer thread and purge() drops its cancelled tasks. Nulling it lets
        // onResume create a fresh Timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        super.onStop();
    }

    private void initListView() {
        listView = (ListView) this.findTypedView(R.id.list);
        listView.setAdapter(scheduleAdapter);
        listView.setOnItemClickListener(new ScheduleItemClickListener(this));
    }

    private void initListTouch() {
        // One CalendarView wraps the list and the month pager. Both the touch listener and the
        // state listener act on this one instance.
        final CalendarView cv = new CalendarView(listView, monthPager);
        cv.setStateListener(new ScheduleCalendarListener(this));
        listView.setOnTouchListener(new ScheduleTouchListener(this, cv));
    }

    final void syncWeekToMonth() {
        // Takes the day from the month adapter's selection and the year and month from the page
        // currently shown. It then jumps the week pager, without animation, to the week that holds
        // that date.
        int day = monthAdapter.selectedDay;
        int[] ymd = monthIndexer.getDate(monthPager.getCurrentItem());
        int index = weekIndexer.getPosition(ymd[0], ymd[1], day);
        weekAdapter.selectDate(ymd[0], ymd[1], day);
        weekPager.setCurrentItem(index, false);
        if (weekPager.getVisibility() != View.VISIBLE) {
            weekPager.setVisibility(View.VISIBLE);
        }
    }

    final void syncMonthToWeek() {
        // Hides the week pager first, so even the early return below leaves the month view
        // showing.
        if (weekPager.getVisibility() != View.INVISIBLE) {
            weekPager.setVisibility(View.INVISIBLE);
        }
        int[] ymd = weekAdapter.getWeekDate(weekPager.getCurrentItem());
        // A week page whose year is before CalendarRange.MIN_YEAR leaves the month pager's page
        // and selection unchanged.
        if (ymd[0] < CalendarRange.MIN_YEAR)
            return;
        int index = monthIndexer.getPosition(ymd[0], ymd[1]);
        monthAdapter.selectDate(ymd[0], ymd[1], ymd[2]);
        monthPager.setCurrentItem(index, false);
        // Shifts the month pager up by whole rows; for example, dayOffset 2 with monthPanelHeight
        // 100 gives translationY -200.
        monthOffset = monthAdapter.dayOffset * this.monthPanelHeight;
        monthPager.setTranslationY(-monthOffset);
    }

    /**
     * Left-pads a single character with "0": "5" becomes "05", and "12" stays "12". Null or empty
     * input returns "", and longer strings come back unchanged.
     */
    public String padTwoDigits(String source) {
        String reault = "";
        if (!TextUtils.isEmpty(source)) {
            if (source.length() == 1) {
                reault = "0" + source;
            } else {
                reault = source;
            }
        }

        return reault;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_header_back:// 标题返回
                handleHeaderClick(0);
                break;
            case R.id.tv_header_right:// 标题今天
                // Jumps both pagers, without animation, to today and selects today in both
                // adapters. This needs initCalendars to have run.
                selectedDay = currentDay;
                int weekpager = weekIndexer.getPosition(currentYear,
                        currentMonth, currentDay);
                weekPager.setCurrentItem(weekpager, false);
                weekAdapter.selectDate(
                        currentYear, currentMonth,
                        currentDay);
                int monthpager = monthIndexer.getPosition(currentYear,
                        currentMonth);
                monthPager.setCurrentItem(
                        monthpager, false);
                monthAdapter.selectDate(
                        currentYear, currentMonth,
                        currentDay);

                // The header title comes from the month mapper while the week pager is hidden.
                // Otherwise it comes from the week page now shown.
                if (weekPager.getVisibility() != View.VISIBLE) {
                    headerTimeText.setText(monthIndexer
                            .getTitle(monthpager));
                } else {
                    headerTimeText.setText(weekIndexer
                            .getTitle(weekPager.getCurrentItem()));
                }
                // 选中的日期
                selectedDate = currentYear + "-"
                        + padTwoDigits("" + (currentMonth + 1)) + "-"
                        + padTwoDigits("" + currentDay);
                LogUtil.verbose("butcher", "mSelectTime--551-->"
                        + selectedDate);
                loadScheduleList(selectedDate);
                break;
            case R.id.iv_header_right:// 标题添加
                Intent intent = new Intent(context,
                        ScheduleAddRemindActivity.class);
                // The add screen receives the selected date as a yyyy-MM-dd string under "time".
                intent.putExtra("time", selectedDate);
                launch(intent);
                break;

            case R.id.iv_schedule_two:
                // Storing false under "isSchedule" makes later initCalendars runs skip the intro
                // layouts.
                scheduleFlagPrefs.putBoolean("isSchedule", false);
                // Closing the second intro image also reveals the main layout. The first image
                // hides only its own layer.
                scheduleTwoLayout.setVisibility(View.GONE);
                // 预约布局
                parentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_schedule_one:
                scheduleFlagPrefs.putBoolean("isSchedule", false);
                scheduleOneLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 拉取预约提醒数据
     */
    public void loadScheduleList(String date) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/remind/myScheduleList");
        // The date is sent in the yyyy-MM-dd form that padTwoDigits builds.
        params.put("date", date);
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(RemindDayResult.class,
                        new ScheduleListCallback(MyScheduleActvity.this),
                        MyScheduleActvity.this, false, false));

    }

    /**
     * 获取所有预约日期
     */
    public void loadAllSchedules(final Boolean loading) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Requests every marked date, with no date parameter. The loading flag goes only to the
        // callback.
        params.put("messagename", "api/agency/remind/allMyScheduleList");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(RemindDayResult.class,
                        new ScheduleMarkCallback(MyScheduleActvity.this, loading),
                        MyScheduleActvity.this, true, false));

    }

    public void initCalendars() {
        // The firstLoad guard makes everything below run at most once per activity instance.
        if (firstLoad) {
            firstLoad = false;
            // One matrix is shared by both adapters, so the month and week pages are computed from
            // the same data.
            this.calendarModel = new CalendarMatrix(6);
            this.calendarModel.build();
            this.monthAdapter = new MonthCalendarAdapter(this.getApplicationContext(),
                    this.calendarModel, uiHandler, calendarMarks);
            this.monthIndexer = this.monthAdapter.getPositionMapper();
            this.monthPager.setAdapter(monthAdapter);

            int monthIndex = this.monthIndexer.getPosition(currentYear,
                    currentMonth);
            // The page is set before selectDate, and the header title comes from the same month
            // index.
            this.monthPager.setCurrentItem(monthIndex, false);
            this.monthAdapter.selectDate(currentYear, currentMonth,
                    selectedDay);
            this.headerTimeText.setText(this.monthIndexer.getTitle(monthIndex));

            this.weekAdapter = new WeekCalendarAdapter(this.getApplicationContext(),
                    this.calendarModel, uiHandler, calendarMarks);
            this.weekIndexer = this.weekAdapter.getPositionMapper();
            this.weekPager.setAdapter(this.weekAdapter);
            int index2 = this.weekIndexer.getPosition(currentYear,
                    currentMonth, selectedDay);
            this.weekPager.setCurrentItem(index2, false);
            this.weekAdapter.selectDate(currentYear,
                    currentMonth, selectedDay);

            // Both runnables are queued on the UI thread to run later, after the current pass,
            // once the views are attached.
            this.monthPager.post(new ScheduleLayoutRunnable(this));

            this.parentLayout.post(new ScheduleHeightRunnable(this));
            // Set before the first mark request, so every later onResume also refreshes the marks.
            calendarReady = true;

            this.loadAllSchedules(false);
            // 预约首次介绍
            boolean isFirstSchedule = scheduleFlagPrefs.getBoolean(
                    "isSchedule", true);
            if (isFirstSchedule) {
                // 预约布局
                parentLayout.setVisibility(View.INVISIBLE);
                scheduleOneLayout.setVisibility(View.VISIBLE);
                scheduleTwoLayout.setVisibility(View.VISIBLE);
            } else {
                // 预约布局
                parentLayout.setVisibility(View.VISIBLE);
                scheduleOneLayout.setVisibility(View.GONE);
                scheduleTwoLayout.setVisibility(View.GONE);
            }

        }
    }


}
