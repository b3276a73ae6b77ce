/*
 * Shows the work report screen, whose day, week and month reports sit on three fragment pages that
 * the tab buttons switch between. Three broadcast receivers keep dayDate, weekDate and monthDate
 * in step with the dates the fragments report. The header calendar button reads those dates and
 * currentTab to open a day, week or month picker dialog; the picker's grids sit in a ViewFlipper
 * and are replaced on each page turn. The header share button fills a WorkShareInfo and starts a
 * background thread. The loading dialog it shows is dismissed in showShareDialog. Help overlays
 * are shown until the stored isShowHelp flag is cleared, and helpers render a view into a bitmap,
 * shrink it as JPEG and save it as PNG.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.CalendarAdapter;
import com.alralix.hjms.adapter.MonthAdapter;
import com.alralix.hjms.share.WorkStatementShareDialog;
import com.alralix.hjms.fragment.MonthWorkFragment;
import com.alralix.hjms.fragment.WeekWorkFragment;
import com.alralix.hjms.fragment.WorkFragment;
import com.alralix.hjms.model.WorkShareInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.CalenderDialig;
import com.alralix.hjms.view.MyViewPager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 工作报表
 */
public class WorkStatementActivity extends BaseFragmentActivity {
	// 头部
	private ImageView headerLeftImage;// 头部左边返回按钮
	private TextView headerTitle;// 头部标题
	private ImageView headerRightImage;// 头部右边日历按钮
	private ImageView firstRightImage;// 头部分享按钮
	private LinearLayout headerRightLayout;// 头部右边按钮布局
	// 工作报表布局
	private LinearLayout workLayout;// 工作报表布局
	private TextView dayTab;// 日报表
	private TextView weekTab;// 周报表
	private TextView monthTab;// 月报表
	/**
	 * Shown instead of workLayout when no network is available; tapping it checks the network
	 * again.
	 */
	private LinearLayout noWifiLayout;
	/**
	 * Four help overlays, each with an image; tapping an image hides only its own frame.
	 */
	private FrameLayout helpFrameOne;
	private ImageView helpImageOne;
	private FrameLayout helpFrameTwo;
	private ImageView helpImageTwo;
	private FrameLayout helpFrameThree;
	private ImageView helpImageThree;
	private FrameLayout helpFrameFour;
	private ImageView helpImageFour;
	// SharePreference操作对象
	private PreferenceHelper preferences;
	// 日、周、月报表Fragment页面
	WorkFragment dayFragment;
	WeekWorkFragment weekFragment;
	MonthWorkFragment monthFragment;
	// 日、周、月报表页面集合
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	// 当前选中的报表页
	int currentTab = 0;
	// 日历对话框
	Dialog calendarDialog;
	GestureDetector calendarGesture;// 日历手势
	GestureDetector yearGesture;// 年份日历手势
	/**
	 * Replaced on every page turn of the day or week picker; showCalendarTitle reads its year and
	 * month, so it must be replaced before the title is refreshed.
	 */
	CalendarAdapter dayAdapter;// 日历选择日期Adapter
	MonthAdapter monthAdapter;// 日历选择月份Adapter
	private ViewFlipper dayFlipper;
	private ViewFlipper yearFlipper;
	private GridView dayGrid;
	private GridView weekGrid;
	private GridView monthGrid;
	private TextView currentMonthLabel;
	private ImageView prevMonthButton;
	private ImageView nextMonthButton;
	private TextView currentYearLabel;
	private ImageView prevYearButton;
	private ImageView nextYearButton;
	private LinearLayout statementLayout;// 工作报表主体布局
	// 操作数据
	private int selectedYear = 0;// 选择的年份
	private int selectedMonth = 0;// 选择的月份
	private int selectedDay = 0;// 选择的日期
	/**
	 * Never read in the code shown.
	 */
	int startIndex = 0;
	int endIndex = 0;
	/**
	 * Static, so the page offsets belong to the class rather than to one screen instance; only the
	 * flip methods change them, and reopening the picker keeps the last value.
	 */
	private static int dayPageOffset = 0;// 离当前月的位移量
	private static int weekPageOffset = 0;// 离当前月的位移量
	private static int monthPageOffset = 0;// 离当前年的位移量
	/**
	 * All three dates use the yyyy-MM-dd pattern of dayFormat; the calendar click splits them on
	 * "-", so a received value in any other shape breaks parsing.
	 */
	String dayDate;//日报表显示时间
	String weekDate;//周报表显示时间
	String monthDate;//月份日历显示时间
	/**
	 * Year shown in the month picker, kept as a decimal string and moved by one on each year flip.
	 */
	String yearString;// 月份日历显示的年份
	Date currentDate;
	// 分享参数
	private String shareText = "";
	private Boolean shareFlag = false;
	private int shareStyle = 2;
	private int shareLayoutType = 1;
	private FrameLayout shareLayout;
	/**
	 * Built without a Locale, so the default locale formats the digits.
	 */
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	SimpleDateFormat chineseDayFormat = new SimpleDateFormat("yyyy年MM月dd日");
	SimpleDateFormat chineseMonthFormat = new SimpleDateFormat("yyyy年MM月");
	SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
	Calendar calendarOne = new GregorianCalendar();
	Calendar calendarTwo = new GregorianCalendar();
	// 分享信息类
	com.alralix.hjms.model.WorkShareInfo shareInfo;
	// 用户信息对象
	com.alralix.hjms.model.UserInfo userManager = HjmsApp.getInstance().getUserData();
	// 日、周、月报表广播接收器
	DayWorkReceiver dayReceiver = new DayWorkReceiver();
	// 月报表跳转年份日历标题显示
	private boolean inNextYear = false;
	private boolean isLastYear = false;
	WeekWorkReceiver weekReceiver = new WeekWorkReceiver();
	MonthWorkReceiver monthReceiver = new MonthWorkReceiver();
	// 响应消息对象类
	Handler handler = new WorkStatementHandler(this);
	// 报表ViewPager
	private MyViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	private Dialog loadingDialog;// 加载等待框Dialog
	public static ScrollView scrollView;
	/**
	 * Views must be found and the fragments list filled by initViews before initPager hands them
	 * to the adapter, and bindListeners needs those views too.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_statement);
		cn.sharesdk.framework.ShareSDK.initSDK(WorkStatementActivity.this);
		// 初始配置操作
		preferences = new PreferenceHelper(context, "WorkStateMent");
		// 初始化布局信息
		initViews();
		// 初始化ViewPager
		initPager();
		// 绑定事件监听
		bindListeners();
	}

	/**
	 * The three receivers listen on custom action strings that the report fragments broadcast,
	 * each carrying a "transmitDate" extra.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filterOne = new IntentFilter();
		filterOne.addAction("android.intent.action.WorkFragment");
		IntentFilter filterTwo = new IntentFilter();
		filterTwo.addAction("android.intent.action.WeekWorkFragment");
		IntentFilter filterThree = new IntentFilter();
		filterThree.addAction("android.intent.action.MonthWorkFragment");
		registerReceiver(dayReceiver, filterOne);
		registerReceiver(weekReceiver, filterTwo);
		registerReceiver(monthReceiver, filterThree);
	}

	/**
	 * 初始化布局信息
	 */
	private void initViews() {
		// 帮助
		statementLayout = (LinearLayout) findView(R.id.ll_all_work_statement);
		// Help frames and their images; updateHelpVisibility decides which are visible at the end
		// of this method.
		helpFrameOne = (FrameLayout) findView(R.id.work_statement_one);
		helpImageOne = (ImageView) findView(R.id.iv_work_statement_one);
		helpFrameTwo = (FrameLayout) findView(R.id.work_statement_two);
		helpImageTwo = (ImageView) findView(R.id.iv_work_statement_two);
		helpFrameThree = (FrameLayout) findView(R.id.work_statement_three);
		helpImageThree = (ImageView) findView(R.id.iv_work_statement_three);
		helpFrameFour = (FrameLayout) findView(R.id.work_statement_four);
		helpImageFour = (ImageView) findView(R.id.iv_work_statement_four);
		// 工作报表
		workLayout = (LinearLayout) findView(R.id.ll_all_work);
		dayTab = (TextView) findView(R.id.tv_work_day);
		weekTab = (TextView) findView(R.id.tv_work_week);
		monthTab = (TextView) findView(R.id.tv_work_month);
		// 报表ViewPager
		viewPager = (MyViewPager) findViewById(R.id.vp_works);
		// noWifi网络状态
		noWifiLayout = (LinearLayout) findView(R.id.ll_work_no_wifi);
		// 加载等待框设置
		loadingDialog = new Dialog(context, R.style.Theme_Light_ProcessDialog_Blue);
		loadingDialog.setContentView(R.layout.process_dialog);
		loadingDialog.findViewById(R.id.piv_loading_process).setVisibility(View.VISIBLE);
		((TextView) loadingDialog.findViewById(R.id.tv_process)).setText("图片生成中...");
		loadingDialog.setCancelable(false);
		// 初始化头部
		headerLeftImage = (ImageView) findViewById(R.id.iv_header_left);
		headerTitle = (TextView) findViewById(R.id.tv_header_middle);
		headerRightImage = (ImageView) findViewById(R.id.iv_header_right);
		firstRightImage = (ImageView) findViewById(R.id.iv_first_right);
		headerRightLayout = (LinearLayout) findViewById(R.id.ll_header_right);
		headerLeftImage.setVisibility(View.VISIBLE);
		headerRightLayout.setVisibility(View.VISIBLE);
		headerRightImage.setVisibility(View.VISIBLE);
		firstRightImage.setVisibility(View.VISIBLE);
		headerTitle.setText("工作报表");
		headerRightImage.setBackgroundResource(R.drawable.work_calender_bg);
		headerRightImage.setPadding(12, 5, 12, 5);
		firstRightImage.setBackgroundResource(R.drawable.app_share_bg);
		firstRightImage.setPadding(12, 5, 12, 5);
		// The day report starts on the day before today, while the week and month reports start on
		// today.
		Date curDate = new Date();
		Date date = new Date();
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.DATE, -1);
		date = cal.getTime();
		dayDate = dayFormat.format(date);
		LogUtil.error("replaceTime", dayDate+"");
		weekDate = dayFormat.format(curDate);
		LogUtil.error("replaceTime1", weekDate+"");
		monthDate = dayFormat.format(curDate);
		LogUtil.error("replaceTime2", monthDate+"");
		// Today's date in Chinese long form; it is the time put into the share info.
		workTime = chineseDayFormat.format(curDate);
		// 添加日、周、月报表Fragment页面
		dayFragment = new WorkFragment();
		weekFragment = new WeekWorkFragment();
		monthFragment = new MonthWorkFragment();
		fragments.add(dayFragment);
		fragments.add(weekFragment);
		fragments.add(monthFragment);
		updateHelpVisibility();
	}

	// 分享的报表时间
	String workTime = "";

	/**
	 * 改变帮助布局的可见性
	 */
	private void updateHelpVisibility() {
		// The flag defaults to true, so a first visit shows all four help frames with the report
		// body invisible; it keeps its layout space, unlike GONE.
		if (preferences.getBoolean("isShowHelp", true)) {
			statementLayout.setVisibility(View.INVISIBLE);
			helpFrameOne.setVisibility(View.VISIBLE);
			helpFrameTwo.setVisibility(View.VISIBLE);
			helpFrameThree.setVisibility(View.VISIBLE);
			helpFrameFour.setVisibility(View.VISIBLE);
		} else {
			statementLayout.setVisibility(View.VISIBLE);
			helpFrameOne.setVisibility(View.GONE);
			helpFrameTwo.setVisibility(View.GONE);
			helpFrameThree.setVisibility(View.GONE);
			helpFrameFour.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化ViewPager
	 */
	private void initPager() {
		// Page positions follow the fragments list order: 0 day, 1 week, 2 month.
		pagerAdapter = new WorkStatementPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setNoScroll(true);
		viewPager.setCurrentItem(0);
	}

	/**
	 * 绑定事件监听
	 */
	public void bindListeners() {
		headerLeftImage.setOnClickListener(this);
		headerRightImage.setOnClickListener(this);
		firstRightImage.setOnClickListener(this);
		dayTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		monthTab.setOnClickListener(this);
		noWifiLayout.setOnClickListener(this);
		helpImageOne.setOnClickListener(this);
		helpImageTwo.setOnClickListener(this);
		helpImageThree.setOnClickListener(this);
		helpImageFour.setOnClickListener(this);
		// Decides once, at startup, whether the report body or the no-network panel is visible.
		if (!com.alralix.hjms.net.NetManager.isNetworkAvailable(context)) {
			workLayout.setVisibility(View.GONE);
			noWifiLayout.setVisibility(View.VISIBLE);
		} else {
			workLayout.setVisibility(View.VISIBLE);
			noWifiLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Closes the screen with a slide-out transition.
		case R.id.iv_header_left:
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.iv_header_right:
			LogUtil.verbose("location", ""+currentTab+"");
			// Day picker: the selected year, month and day come from dayDate; a yyyy-MM-dd value
			// splits into three parts, and Integer.parseInt drops leading zeros, so a month of
			// "07" becomes 7.
			if(currentTab == 0){
				selectedYear = Integer.parseInt(this.dayDate.split("-")[0]);
				selectedMonth = Integer.parseInt(this.dayDate.split("-")[1]);
				selectedDay = Integer.parseInt(this.dayDate.split("-")[2]);
				LinearLayout dayLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.calendar, null);
				currentMonthLabel = (TextView) dayLayout.findViewById(R.id.currentMonth);
				prevMonthButton = (ImageView) dayLayout.findViewById(R.id.prevMonth);
				prevMonthButton.setOnClickListener(new ButtonOneClickListener(this));
				nextMonthButton = (ImageView) dayLayout.findViewById(R.id.nextMonth);
				nextMonthButton.setOnClickListener(new ButtonTwoClickListener(this));
				calendarGesture = new GestureDetector(this, new DayGestureListener());
				dayFlipper = (ViewFlipper) dayLayout.findViewById(R.id.flipper);
				// 移除原有GridView
				dayFlipper.removeAllViews();
				// 添加GridView到ViewFlipper
				dayAdapter = new CalendarAdapter(dayDate, this, getResources(), dayPageOffset, monthPageOffset, selectedYear, selectedMonth, selectedDay);
				createDayGrid();
				dayGrid.setAdapter(dayAdapter);
				dayFlipper.addView(dayGrid, 0);
				showCalendarTitle(currentMonthLabel);
				// 生成对话框
				calendarDialog = new CalenderDialig(this);
				calendarDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams dialogLP = calendarDialog.getWindow().getAttributes();
				// The dialog is widened to the full display width; the attributes and content are
				// set after show().
				dialogLP.width = this.getWindowManager().getDefaultDisplay().getWidth();
				calendarDialog.setCancelable(true);
				calendarDialog.setCanceledOnTouchOutside(true);
				calendarDialog.show();
				calendarDialog.getWindow().setAttributes(dialogLP);
				calendarDialog.getWindow().setContentView(dayLayout);
			} else if(currentTab == 1){
				selectedYear = Integer.parseInt(this.weekDate.split("-")[0]);
				selectedMonth = Integer.parseInt(this.weekDate.split("-")[1]);
				selectedDay = Integer.parseInt(this.weekDate.split("-")[2]);
				LinearLayout dayLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.calendar, null);
				currentMonthLabel = (TextView) dayLayout.findViewById(R.id.currentMonth);
				prevMonthButton = (ImageView) dayLayout.findViewById(R.id.prevMonth);
				prevMonthButton.setOnClickListener(new ButtonThreeClickListener(this));
				nextMonthButton = (ImageView) dayLayout.findViewById(R.id.nextMonth);
				nextMonthButton.setOnClickListener(new ButtonFourClickListener(this));
				calendarGesture = new GestureDetector(this, new WeekGestureListener());
				dayFlipper = (ViewFlipper) dayLayout.findViewById(R.id.flipper);
				// 移除原有GridView
				dayFlipper.removeAllViews();
				// 添加GridView到ViewFlipper
				dayAdapter = new CalendarAdapter(weekDate, this, getResources(), weekPageOffset, monthPageOffset, selectedYear, selectedMonth, selectedDay);
				createWeekGrid();
				weekGrid.setAdapter(dayAdapter);
				dayFlipper.addView(weekGrid, 0);
				showCalendarTitle(currentMonthLabel);
				calendarDialog = new CalenderDialig(this);
				calendarDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams dialogLP = calendarDialog.getWindow().getAttributes();
				dialogLP.width = this.getWindowManager().getDefaultDisplay().getWidth();
				calendarDialog.setCancelable(true);
				calendarDialog.setCanceledOnTouchOutside(true);
				calendarDialog.show();
				calendarDialog.getWindow().setAttributes(dialogLP);
				calendarDialog.getWindow().setContentView(dayLayout);
			} else if(currentTab == 2){
				// 添加月份GridView到ViewFlipper
				LinearLayout dayLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.month_calendar, null);
				currentYearLabel = (TextView) dayLayout.findViewById(R.id.currentYear);
				yearString = monthDate.split("-")[0];
				// Both flags are applied one after the other, so if both are true the year stays
				// unchanged.
				if(inNextYear == true){
					yearString = Integer.parseInt(yearString) + 1 + "";
				}
				if(isLastYear == true){
					yearString = Integer.parseInt(yearString) - 1 + "";
				}
				currentYearLabel.setText(yearString+"年");
				prevYearButton = (ImageView) dayLayout.findViewById(R.id.prevYear);
				prevYearButton.setOnClickListener(new ButtonFiveClickListener(this));
				nextYearButton = (ImageView) dayLayout.findViewById(R.id.nextYear);
				nextYearButton.setOnClickListener(new ButtonSixClickListener(this));
				yearFlipper = (ViewFlipper) dayLayout.findViewById(R.id.flipper_year);
				yearGesture = new GestureDetector(this, new YearGestureListener());
				ArrayList<String> months = new ArrayList<String>();
				// Builds the labels "1月" through "12月", 12 entries in order.
				for(int i = 1; i < 13; i++){
					months.add(i+"月");
				}
				LogUtil.error("月份弹框所选日期", monthDate);
				monthAdapter = new MonthAdapter(context, months, monthDate, yearString);
				createMonthGrid();
				monthGrid.setAdapter(monthAdapter);
				yearFlipper.addView(monthGrid, 0);
				calendarDialog = new CalenderDialig(this);
				calendarDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams dialogLP = calendarDialog.getWindow().getAttributes();
				dialogLP.width = this.getWindowManager().getDefaultDisplay().getWidth();
				calendarDialog.setCancelable(true);
				calendarDialog.setCanceledOnTouchOutside(true);
				calendarDialog.show();
				calendarDialog.getWindow().setAttributes(dialogLP);
				calendarDialog.getWindow().setContentView(dayLayout);
			}
			break;
		case R.id.iv_first_right:
			// Without a network the share is stopped before the loading dialog appears.
			if (!NetManager.isNetworkAvailable(this)) {
				showNetworkError();
				return;
			}
			loadingDialog.show();
			// Share info is filled from the logged-in user's nickname, head picture, organisation
			// name and workTime.
			shareInfo = new WorkShareInfo();
			shareInfo.setUserName(userManager.getUser().getNickname());
			shareInfo.setUserIamge(userManager.getUser().getHeadPic());
			shareInfo.setWorkTime(workTime);
			shareInfo.setStore(userManager.getUser().getOrg().getName());
			new ShareUrlThread(this).start();
			break;
		case R.id.tv_work_day:
			// Each tab click paints the chosen tab white on its "down" background and the other
			// two blue on "up" backgrounds, then stores the index and moves the pager.
			dayTab.setTextColor(Color.WHITE);
			dayTab.setBackgroundResource(R.mipmap.bg_left_down);
			weekTab.setTextColor(0xff1d9feb);
			weekTab.setBackgroundResource(R.mipmap.bg_center_up);
			monthTab.setTextColor(0xff1d9feb);
			monthTab.setBackgroundResource(R.mipmap.bg_right_up);
			currentTab = 0;
			viewPager.setCurrentItem(currentTab);
			break;
		case R.id.tv_work_week:
			dayTab.setTextColor(0xff1d9feb);
			dayTab.setBackgroundResource(R.mipmap.bg_left_up);
			weekTab.setTextColor(Color.WHITE);
			weekTab.setBackgroundResource(R.mipmap.bg_center_down);
			monthTab.setTextColor(0xff1d9feb);
			monthTab.setBackgroundResource(R.mipmap.bg_right_up);
			currentTab = 1;
			viewPager.setCurrentItem(currentTab);
			break;
		case R.id.tv_work_month:
			dayTab.setTextColor(0xff1d9feb);
			dayTab.setBackgroundResource(R.mipmap.bg_left_up);
			weekTab.setTextColor(0xff1d9feb);
			weekTab.setBackgroundResource(R.mipmap.bg_center_up);
			monthTab.setTextColor(Color.WHITE);
			monthTab.setBackgroundResource(R.mipmap.bg_right_down);
			currentTab = 2;
			viewPager.setCurrentItem(currentTab);
			break;
		// Retry after a network failure re-runs the full view setup, which also resets the three
		// report dates to their defaults, then shows the report or the no-network panel again.
		case R.id.ll_work_no_wifi:
			initViews();
			if (!NetManager.isNetworkAvailable(context)) {
				workLayout.setVisibility(View.GONE);
				noWifiLayout.setVisibility(View.VISIBLE);
			} else {
				workLayout.setVisibility(View.VISIBLE);
				noWifiLayout.setVisibility(View.GONE);
			}
			break;
		// Any help tap writes isShowHelp false, so later visits skip the help; only the fourth
		// image also makes the report body visible again.
		case R.id.iv_work_statement_four:
			preferences.putBoolean("isShowHelp", false);
			helpFrameFour.setVisibility(View.GONE);
			statementLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_work_statement_three:
			preferences.putBoolean("isShowHelp", false);
			helpFrameThree.setVisibility(View.GONE);
			break;
		case R.id.iv_work_statement_two:
			preferences.putBoolean("isShowHelp", false);
			helpFrameTwo.setVisibility(View.GONE);
			break;
		case R.id.iv_work_statement_one:
			preferences.putBoolean("isShowHelp", false);
			helpFrameOne.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 分享对话框弹出
	 */
	final void showShareDialog() {
		// 创建dialog
		final WorkStatementShareDialog dialog = new WorkStatementShareDialog(this, shareInfo, this, shareFlag, shareText, shareStyle, shareLayoutType);
		// 点击对话框外部可取消
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
		int[] size = ToastUtil.getScreenSize((Context) this);
		params.x = 0;
		params.y = size[1];
		window.setAttributes(params);
		// The share layout is inflated once and reused by later dialogs.
		if (shareLayout == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			shareLayout = (FrameLayout) inflater.inflate(R.layout.work_statement_share, null);
		} else if (shareLayout.getParent() != null) {
			// The earlier dialog's window still holds it; a view can have one parent only.
			((ViewGroup) shareLayout.getParent()).removeView(shareLayout);
		}
		dialog.setContentView(shareLayout);
		// 对话框宽高设置
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Closes the loading dialog shown by the share click, just before the share dialog
		// appears.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// 对话框显示
		dialog.show();
	}

	// 月报表年份标题切换函数
	final void nextYear(int currentIndex) {
		createMonthGrid();
		monthPageOffset++;
		ArrayList<String> months = new ArrayList<String>();
		for(int j = 1; j < 13; j++){
			months.add(j+"月");
		}
		yearString = Integer.parseInt(yearString) + 1 + "";
		currentYearLabel.setText(yearString+"年");
		monthAdapter = new MonthAdapter(context, months, monthDate, yearString);
		createMonthGrid();
		monthGrid.setAdapter(monthAdapter);
		// The new grid is added after the current one and shown, then the old child at index 0 is
		// removed, so the flipper keeps one grid; the callers pass 0.
		yearFlipper.addView(monthGrid, currentIndex + 1);
		yearFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		yearFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		yearFlipper.showNext();
		yearFlipper.removeViewAt(0);
	}

	/**
	 * Mirror of nextYear: yearString drops by one, monthPageOffset goes down by one and the grid
	 * slides in from the left.
	 */
	final void previousYear(int currentIndex) {
		createMonthGrid();
		monthPageOffset--;
		ArrayList<String> months = new ArrayList<String>();
		for(int j = 1; j < 13; j++){
			months.add(j+"月");
		}
		yearString = Integer.parseInt(yearString) - 1 + "";
		currentYearLabel.setText(yearString+"年");
		monthAdapter = new MonthAdapter(context, months, monthDate, yearString);
		createMonthGrid();
		monthGrid.setAdapter(monthAdapter);
		yearFlipper.addView(monthGrid, currentIndex + 1);
		yearFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		yearFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		yearFlipper.showNext();
		yearFlipper.removeViewAt(0);
	}
	// 日历月份翻页函数

	final void nextMonth(int currentIndex) {
		createDayGrid();
		dayPageOffset++;
		dayAdapter = new CalendarAdapter(dayDate, this, getResources(), dayPageOffset, monthPageOffset, selectedYear, selectedMonth, selectedDay);
		dayGrid.setAdapter(dayAdapter);
		showCalendarTitle(currentMonthLabel);
		dayFlipper.addView(dayGrid, currentIndex + 1);
		dayFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		dayFlipper.showNext();
		dayFlipper.removeViewAt(0);
	}

	/**
	 * Same as nextMonth but for the week picker, with weekDate, weekPageOffset and the week grid.
	 */
	final void nextWeek(int currentIndex) {
		createWeekGrid();
		weekPageOffset++;
		dayAdapter = new CalendarAdapter(weekDate, this, getResources(), weekPageOffset, monthPageOffset, selectedYear, selectedMonth, selectedDay);
		weekGrid.setAdapter(dayAdapter);
		showCalendarTitle(currentMonthLabel);
		dayFlipper.addView(weekGrid, currentIndex + 1);
		dayFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		dayFlipper.showNext();
		dayFlipper.removeViewAt(0);
	}

	/**
	 * The new grid is added at index 1; with two children, showPrevious from index 0 wraps round
	 * to index 1, so the new grid is displayed before the old one at index 0 is removed.
	 */
	final void previousMonth(int currentIndex) {
		createDayGrid();
		dayPageOffset--;
		dayAdapter = new CalendarAdapter(dayDate, this, getResources(), dayPageOffset, monthPageOffset, selectedYear, selectedMonth, selectedDay);
		dayGrid.setAdapter(dayAdapter);
		showCalendarTitle(currentMonthLabel);
		dayFlipper.addView(dayGrid, currentIndex + 1);
		dayFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		dayFlipper.showPrevious();
		dayFlipper.removeViewAt(0);
	}

	/**
	 * Mirror of nextWeek with weekPageOffset going down by one; the same wrap-around of
	 * showPrevious brings the new grid into view.
	 */
	final void previousWeek(int currentIndex) {
		createWeekGrid();
		weekPageOffset--;
		dayAdapter = new CalendarAdapter(weekDate, this, getResources(), weekPageOffset, monthPageOffset, selectedYear, selectedMonth, selectedDay);
		weekGrid.setAdapter(dayAdapter);
		showCalendarTitle(currentMonthLabel);
		dayFlipper.addView(weekGrid, currentIndex + 1);
		dayFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		dayFlipper.showPrevious();
		dayFlipper.removeViewAt(0);
	}

	/**
	 * 根据日历DayAdapter显示当前月份信息
	 * 
	 * @param mthView 显示标题的TextView
	 */
	public void showCalendarTitle(TextView mthView) {
		// The title is read from dayAdapter, not from the arguments, and a tab character follows
		// the month.
		StringBuffer textDate = new StringBuffer();
		textDate.append(dayAdapter.getCurrentYear()).append("年")
				.append(dayAdapter.getCurrentMonth()).append("月")
				.append("\t");
		mthView.setText(textDate);
	}

	/**
	 * 创建日历表格
	 */
	private void createDayGrid() {
		// Seven-column grid for a month of days; the week grid below is built the same way and
		// differs only in its touch and item listeners.
		LinearLayout.LayoutParams dayLPOne = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// 在这里用于得到屏幕的宽与高
		WindowManager dayWindow = this.getWindowManager();
		Display dayDisplay = dayWindow.getDefaultDisplay();
		int dayScreenWidth = dayDisplay.getWidth();
		int dayScreenHeight = dayDisplay.getHeight();
		dayGrid = new GridView(this);
		// The column width is 40 whatever the screen size, since the 720x1280 branch sets the same
		// value.
		dayGrid.setNumColumns(7);
		dayGrid.setColumnWidth(40);
		if (dayScreenWidth == 720 && dayScreenHeight == 1280) {
			dayGrid.setColumnWidth(40);
		}
		dayGrid.setGravity(Gravity.CENTER_VERTICAL);
		dayGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		dayGrid.setVerticalSpacing(1);
		dayGrid.setBackgroundColor(0xffd9d9d9);
		dayGrid.setOnTouchListener(new ListGestureTouchListener(this));
		dayGrid.setOnItemClickListener(new DayWeekPickListener(this));
		dayGrid.setLayoutParams(dayLPOne);
	}

	/**
	 * 创建日历表格
	 */
	private void createWeekGrid() {
		LinearLayout.LayoutParams dayLPOne = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// 在这里用于得到屏幕的宽与高
		WindowManager dayWindow = this.getWindowManager();
		Display dayDisplay = dayWindow.getDefaultDisplay();
		int dayScreenWidth = dayDisplay.getWidth();
		int dayScreenHeight = dayDisplay.getHeight();
		weekGrid = new GridView(this);
		weekGrid.setNumColumns(7);
		weekGrid.setColumnWidth(40);
		if (dayScreenWidth == 720 && dayScreenHeight == 1280) {
			weekGrid.setColumnWidth(40);
		}
		weekGrid.setGravity(Gravity.CENTER_VERTICAL);
		weekGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		weekGrid.setVerticalSpacing(1);
		weekGrid.setBackgroundColor(0xffd9d9d9);
		weekGrid.setOnTouchListener(new MainGestureTouchListener(this));
		weekGrid.setOnItemClickListener(new DatePickListener(this));
		weekGrid.setLayoutParams(dayLPOne);
	}

	/**
	 * 创建月份表格
	 */
	private void createMonthGrid() {
		LinearLayout.LayoutParams dayLPOne = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// 在这里用于得到屏幕的宽与高
		WindowManager dayWindow = this.getWindowManager();
		Display dayDisplay = dayWindow.getDefaultDisplay();
		int dayScreenWidth = dayDisplay.getWidth();
		int dayScreenHeight = dayDisplay.getHeight();
		monthGrid = new GridView(this);
		// Three columns, so the 12 month labels fill four rows.
		monthGrid.setNumColumns(3);
		if (dayScreenWidth == 720 && dayScreenHeight == 1280) {
			monthGrid.setColumnWidth(3);
		}
		monthGrid.setGravity(Gravity.CENTER_VERTICAL);
		monthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		monthGrid.setVerticalSpacing(1);
		monthGrid.setBackgroundColor(0xffd9d9d9);
		monthGrid.setOnTouchListener(new PickerGestureTouchListener(this));
		monthGrid.setOnItemClickListener(new MonthPickListener(this));
		monthGrid.setLayoutParams(dayLPOne);
	}

	/**
	 * 将View绘制为图片
	 *
	 * @param v
	 *            任何view对象
	 * @return 绘制出的Bitmap
	 */
	public Bitmap captureView(View v) {
		// Measuring with UNSPECIFIED on both axes lets the view take its full content size rather
		// than the screen size, so content below the screen edge is drawn too.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		// RGB_565 has no alpha and uses 2 bytes per pixel; a 720 by 2000 view needs 720 × 2000 × 2
		// = 2,880,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * Encodes the bitmap as JPEG and, while the result is over the limit, re-encodes it at a
	 * quality 10 lower each pass; the bytes are then decoded into a new Bitmap.
	 */
	public Bitmap compressBitmap(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Integer division makes the limit 101 × 1024 = 103,424 bytes: an encoding of 102,400
		// bytes gives 100 and stops the loop. The first pass in the loop uses quality 100 again,
		// then 90, 80 and so on.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();
			bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	/**
	 * Writes the bitmap as a PNG under /sdcard/image, named by the current second, and returns
	 * that path whether or not the write succeeded.
	 */
	public String saveBitmap(Bitmap bm) {
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		File sdCard = new File("/sdcard/image");
		// mkdir creates only the last directory level.
		if (!sdCard.isDirectory()) {
			try {
				sdCard.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Locale.US keeps the timestamp digits ASCII; two saves in the same second get the same
		// name, and the later one replaces the earlier file.
		String mPhotoName = sdCard + "/" + dateFormat.format(new Date()) + ".png";
		try {
			FileOutputStream fileStream = new FileOutputStream(mPhotoName);
			if (fileStream != null) {
				// PNG is lossless, so the quality value 90 has no effect; the handler is told as
				// soon as the compress call returns.
				bm.compress(Bitmap.CompressFormat.PNG, 90, fileStream);
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
				fileStream.flush();
				fileStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mPhotoName;
	}

	/**
	 * 返回所在周（周一起算）的周六
	 */
	public static Date getWeekEnd(Date currdate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currdate);
		// 获取周几
		int dayWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// Sunday (0) is moved to 7 so it counts as the last day of the week it ends.
		if (dayWeek == 0) {
			dayWeek = 7;
		}
		// Adds 6 minus dayWeek days: a Monday (1) moves 5 days ahead to Saturday, a Saturday (6)
		// stays, a Sunday (7) moves back 1 day.
		calendar.add(Calendar.DATE, -dayWeek + 7 - 1);
		return calendar.getTime();
	}

	/**
	 * 日报表广播
	 */
	class DayWorkReceiver extends BroadcastReceiver {
		/**
		 * Stores the day fragment's chosen date so the next day picker opens on it; a broadcast
		 * without the extra sets dayDate to null.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			dayDate = intent.getStringExtra("transmitDate");
		}
	}

	/**
	 * 周报表广播
	 */
	class WeekWorkReceiver extends BroadcastReceiver {
		/**
		 * Stores the week fragment's chosen date for the next week picker.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			weekDate = intent.getStringExtra("transmitDate");
			LogUtil.error("replaceTime1", weekDate);
		}
	}

	/**
	 * 月报表广播
	 */
	class MonthWorkReceiver extends BroadcastReceiver {
		/**
		 * Both year flags default to false when absent; with the date they decide the year the
		 * month picker opens on.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			isLastYear = intent.getBooleanExtra("isLast", false);
			inNextYear = intent.getBooleanExtra("inNext", false);
			monthDate = intent.getStringExtra("transmitDate");
			LogUtil.error("replaceTime2", monthDate);
		}
	}

	/**
	 * 日报表日历翻页
	 * 
	 */
	private class DayGestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * A fling counts only by horizontal distance: from x 400 to x 200 gives 200, above 120, so
		 * the picker moves forward; a move of 120 or less either way is ignored.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (e1.getX() - e2.getX() > 120) {
				nextMonth(0);
				return true;
			} else if (e1.getX() - e2.getX() < -120) {
				previousMonth(0);
				return true;
			}
			return false;
		}
	}

	/**
	 * 周报表日历翻页
	 * 
	 */
	private class WeekGestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Same 120-pixel rule as the day picker, turning the week picker's month.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (e1.getX() - e2.getX() > 120) {
				nextWeek(0);
				return true;
			} else if (e1.getX() - e2.getX() < -120) {
				previousWeek(0);
				return true;
			}
			return false;
		}
	}

	/**
	 * 年份日历翻页
	 * 
	 */
	private class YearGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Same 120-pixel rule, turning the month picker's year.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (e1.getX() - e2.getX() > 120) {
				nextYear(0);
				return true;
			} else if (e1.getX() - e2.getX() < -120) {
				previousYear(0);
				return true;
			}
			return false;
		}
	}

}
