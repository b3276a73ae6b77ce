/*
 * MainActivity is the app's main screen. It hosts four tab pages in a pager that does not swipe,
 * so only the bottom radio group changes the page, and it adds left and right sliding menus.
 * onCreate wires the views, fragments, menus, pager and tab listeners, registers a connectivity
 * receiver, resets the per-page refresh flags, and runs a two-step first-run guide from a stored
 * int. It also starts data loads and a one-shot location fix. The activity serves as the
 * loading-dialog host for its own network requests and handles forced upgrade and forced logout,
 * which wipes the stored user keys.
 */
package com.alralix.hjms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.UserDetail;
import com.alralix.hjms.customersource.CustomerSourceData;
import com.alralix.hjms.listener.AppStateListener;
import com.alralix.hjms.listener.SessionListener;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.chat.TintManager;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.callback.UpgradeKeys;
import com.alralix.hjms.fragment.CustomerFragment;
import com.alralix.hjms.fragment.HouseFragment;
import com.alralix.hjms.fragment.IndexFragment;
import com.alralix.hjms.fragment.MeSelfFragment;
import com.alralix.hjms.fragment.MenuLeftFragment;
import com.alralix.hjms.fragment.MenuRightFragment;
import com.alralix.hjms.jpush.JPushService;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.net.NetManager.ApiCallback;
import com.alralix.hjms.report.ReportManager;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.MyViewPager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//应用程序的主模块
public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, AppStateListener, SessionListener, LoadingDialog, AppConstants, ApiPaths, UpgradeKeys {
	public static final String CUSTOMER_SOURCE_KEY = "customer_source";
	/**
	 * Key in refreshStore for the stored request time; onCreate compares it against the current
	 * day to decide whether to reload customer sources.
	 */
	public static final String TIME_KEY = "time";

	//设置底部高度
	public static int bottomBarHeight = 0;
	/**
	 * The first tab switch at which this layout reports a nonzero height copies that height into
	 * the static bottomBarHeight. The first check happens before layout, reads 0, and leaves the
	 * field at 0 so a later switch retries.
	 */
	@ViewInject(R.id.main_bottem)
	private RelativeLayout mainBottomLayout;
	//新手引导
	@ViewInject(R.id.tv_guide)
	private TextView guideText;
	@ViewInject(R.id.iv_guide1)
	public RelativeLayout guide1Layout;
	@ViewInject(R.id.tv_guide1)
	public TextView guide1Text;
	@ViewInject(R.id.tv_guide2)
	public TextView guide2Text;

	//主切换页
	@ViewInject(R.id.viewpager)
	private MyViewPager viewPager;

	public List<Fragment> getFragments() {
		return fragments;
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}

	public MyViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(MyViewPager viewPager) {
		this.viewPager = viewPager;
	}

	//给其他Activity调用
	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * Set to this activity in onCreate and never cleared here, so other screens reach whichever
	 * instance was created last; registerNetworkReceiver and forceLogout also go through it.
	 */
	public static MainActivity instance;
	public static Context appContext;
	public FragmentManager fragmentManager;
	/**
	 * Created in initRefreshFlags, so it is null until onCreate reaches that call;
	 * loadCustomerSource's check and onTabChanged's buildings branch both read it.
	 */
	PreferenceHelper refreshStore;//刷新页面数据

	//回到首页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back launches the home screen as a new task, which moves the app to the background. The
		// event is consumed here and does not go on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
			mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mHomeIntent.addCategory(Intent.CATEGORY_HOME);
			MainActivity.this.startActivity(mHomeIntent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 登录标记
	private boolean loginFlag;
	/**
	 * Order matters throughout. Views must be injected before any field annotated with ViewInject
	 * is touched, and loginFlag must be read before initFragments. The fragment list must be
	 * filled before initViewPager, and refreshStore must exist before the customer-source check at
	 * the end.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		created = true;

		instance = this;
		appContext = this;

		ViewUtils.inject(this);
		user = HjmsApp.getInstance().getUserData().getUser();
		HjmsApp.getInstance().loginChat(MainActivity.instance);


		// Drops the support library's saved fragment state from the bundle; the pager's fragments
		// are always built anew by initFragments below.
		if (savedInstanceState != null
				&& savedInstanceState
						.getParcelable("android:support:fragments") != null) {
			savedInstanceState.remove("android:support:fragments");
		}

		// Defaults to false when the launching intent has no login extra, and is handed to the
		// home fragment as its reload-on-resume flag.
		loginFlag = getIntent().getBooleanExtra("login", false);

		initFragments();
		initSlidingMenu();
		initViewPager();
		// Checking the home tab here fires onTabChanged through the injected listener. The home id
		// is checked at that point, so the buildings clause short-circuits before reading
		// refreshStore, which is still null.
		bindTabListeners();
		
		//清空下载对象
		HjmsApp.getInstance().setDownloadTasks(null);

		if (user.getAdditional() != null) {
			setMessageCount(user.getAdditional().getMsgCount());
		}

		registerNetworkReceiver();
		initAppConfig();
		initRefreshFlags();

		//界面城市初次登陆引导页
		firstHomeStore = new PreferenceHelper(this,
				"isFirstHome");
		// Guide state: 0 shows the first guide image, 1 the second, and 2 means finished. Any
		// stored value other than 2 is reset to 0, so a user who left at step 1 starts over.
		firstHomeState = firstHomeStore.getInt("isFirstHome",
				0);

		if (firstHomeState != 2) {
			firstHomeStore.putInt("isFirstHome", 0);
            //背景
			guideLayout.setVisibility(View.VISIBLE);
			guideLayout.setBackgroundDrawable(getResources().getDrawable(
					R.mipmap.a_guide4));

		} else {
			guideLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);

		}

		String latitude = HjmsApp.getInstance().getCityLatitude();
		String longitude = HjmsApp.getInstance().getCityLongitude();
		// Coordinates that are empty or exactly the string 0.0 count as unknown and trigger a
		// city-list request; any other stored value, even a bad one, skips it.
		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)
				|| "0.0".equals(latitude) || "0.0".equals(longitude)) {
			loadCityList();
		}

		// initLocation must run before start because it creates the client. The listener stops the
		// client on its first non-null result, so the 5 s scan span only matters until the first
		// fix arrives.
		initLocation();
		locationClient.start();
		//启动service
				Intent jPushservice=new Intent(appContext,JPushService.class);
				  startService(jPushservice);

        //客户来源
				if(TextUtils.isEmpty(refreshStore.getString(TIME_KEY,"")) || !DateTimeUtils.isSameDay(refreshStore.getString(TIME_KEY,""))){
					loadCustomerSource();
				}
	}
	
	/**
	 * Asks the server for the city list; the reply is parsed as StringDataResponse and handed to
	 * CityListCallback, with this activity as the loading host.
	 */
	private void loadCityList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/findCityList");
		NetManager
				.create()
				.sendRequest(
						params,
						new ApiCallback(StringDataResponse.class,
								new CityListCallback(this), this, false, false));
	}
	
	/**
	 * Every creation marks all four pages as needing a refresh in the isRefresh preferences,
	 * whatever was stored before.
	 */
	final void initRefreshFlags() {
		refreshStore = new PreferenceHelper(this,
				"isRefresh");
		refreshStore.putBoolean("homePage", true);
		refreshStore.putBoolean("buildingPage", true);
		refreshStore.putBoolean("customerPage", true);
		refreshStore.putBoolean("myPage", true);

	}
 

	@ViewInject(R.id.iv_customer_iknow)
	private ImageView customerIknowImage;
	@ViewInject(R.id.fl_customer_iknow)
	private FrameLayout customerIknowLayout;
	@ViewInject(R.id.iv_building_iknow)
	private ImageView buildingIknowImage;
	@ViewInject(R.id.fl_building_iknow)
	private FrameLayout buildingIknowLayout;
	@ViewInject(R.id.fl_home_iknow)
	FrameLayout homeIknowLayout;
	@ViewInject(R.id.fl_main)
	LinearLayout mainLayout;

	
	/**
	 * The stored isHelp boolean chooses between the home help overlay and the main layout; when it
	 * is missing it defaults to false, which shows the overlay.
	 */
	private void initHomeGuide() {
		firstHomeStore = new PreferenceHelper(this,
				"isFirstHome");
		if (firstHomeStore.getBoolean("isHelp", false)) {
			homeIknowLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
		} else {
			homeIknowLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
		}
		buildingIknowImage.setOnClickListener(new HelpClickListener(this));

	}
	
//判断高度
	
	PreferenceHelper groupStore;
	Handler handler = new Handler();
	
	
	/**
	 * A stored height of 0 means no measurement yet, so groupHeightRunnable is posted after 100 ms
	 * to give layout time to run. Otherwise the stored height is passed straight to
	 * applyBottomMargin.
	 */
	private void initGroupHeight() {
		groupStore = new PreferenceHelper(this,
				"group");
		if(groupStore.getInt("groupHeight", 0) == 0){
			handler.postDelayed(groupHeightRunnable, 100);
		}else
			applyBottomMargin(groupStore.getInt("groupHeight", 0));
	}
	
	private Runnable groupHeightRunnable = new GroupHeightRunnable(this);
	
	/**
	 * Builds full-width, wrap-height frame parameters anchored to the bottom, with a bottom margin
	 * equal to the given height in pixels.
	 */
	void applyBottomMargin(int height) {
		FrameLayout.LayoutParams fpl = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		fpl.setMargins(0, 0, 0, height);
		fpl.gravity = Gravity.BOTTOM;
	}
	
	// 适配4.4以上状态栏
	protected TintManager tintManager;

	/**
	 * On API levels below KitKat the status bar is left alone. From KitKat on, it is made
	 * translucent and a tint view painted with the header red colour is placed behind it.
	 */
	public  void initStatusBar() {
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion < Build.VERSION_CODES.KITKAT) {
			return;

		} else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			tintManager = new TintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.base_header_red);
		}

	}

	/**
	 * Sets or clears only the translucent-status bit with a mask, leaving the window's other flags
	 * as they were.
	 */
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public void removeCallback(LoadingDialog loadingHost) {
		if (isActivityAlive(this) && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void addCallback(final LoadingDialog loadingHost) {
		if (progressDialog == null) {
			if (!isActivityAlive(this)) {
				return;
			}
			progressDialog = new Dialog(this,
					R.style.Theme_Light_ProcessDialog_Blue);
			progressDialog.setContentView(R.layout.process_dialog);
			progressDialog.findViewById(R.id.piv_loading_process)
					.setVisibility(View.VISIBLE);
			progressDialog.setCancelable(true);
			((TextView) progressDialog.findViewById(R.id.tv_process))
					.setText(getResources().getString(R.string.loading));
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN
				&& !((Activity) loadingHost).isDestroyed()
				&& !((Activity) loadingHost).isFinishing()) {
			progressDialog.show();
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN
				&& !((Activity) loadingHost).isFinishing()) {
			progressDialog.show();
		}
	}

	@Override
	public boolean isShowing() {
		return false;

	}

	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		if (isActivityAlive(this) && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.setOnCancelListener(listener);
		}
	}

	public Dialog progressDialog;

	@Override
	protected void onStart() {
		super.onStart();
		HjmsApp.getInstance().getRequestManager().setCallback(this);
		HjmsApp.getInstance().setLocked(false);
		HjmsApp.getInstance().getRequestManager().startCheck(true);
	}
	
	private PreferenceHelper signCheckStore;
	@Override
	public void onResume() {
		super.onResume();

		signCheckStore = new PreferenceHelper(this,
				"signCheck");
		
		if (signCheckStore.getBoolean("signTrue", false)) {
			RadioButton buildingTab = (RadioButton) tabGroup.getChildAt(1);
			buildingTab.setChecked(true);
			signCheckStore.putBoolean("signTrue", false);
		}

		MobclickAgent.onResume(this);
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}

	/**
	 * A null context counts as not alive; any non-null context must be an Activity or the cast
	 * throws. Above API 16 both destroyed and finishing count as dead, below that only finishing.
	 */
	public boolean isActivityAlive(Context context) {
		if (context == null) {
			return false;
		}
		Activity activity = (Activity) context;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			if (activity.isDestroyed() || activity.isFinishing()) {
				return false;
			}
		} else if (activity.isFinishing()) {
			return false;
		}
		return true;
	}
 
	@ViewInject(R.id.radio_group)
	RadioGroup tabGroup;
	@ViewInject(R.id.rb_meself)
	private RadioButton meselfTab;
	@ViewInject(R.id.rb_main)
	private RadioButton mainTab;
	@ViewInject(R.id.rb_houses)
	private RadioButton housesTab;
	@ViewInject(R.id.rb_custom)
	private RadioButton customTab;
	@ViewInject(R.id.tv_report_record)
	private TextView reportRecordText;
	@ViewInject(R.id.iv_guide)
	private RelativeLayout guideLayout;
	 
	private int pendingStep;
	/**
	 * 模块内容
	 */
	@ViewInject(R.id.fl_mains)
	private FrameLayout mainsLayout;
	private int firstHomeState = 0;
	PreferenceHelper firstHomeStore;
	private PreferenceHelper extraStore;

	/**
	 * 显示左边菜单
	 * 
	 * @param view
	 */
	public void showLeftMenu(View view) {
		getSlidingMenu().showMenu();
	}

	/**
	 * 显示右边菜单
	 * 
	 * @param view
	 */
	public void showRightMenu(View view) {
		getSlidingMenu().showSecondaryMenu();
	}

	public void setMessageCount(int count) {
	}

	@ViewInject(R.id.fl_content)
	private FrameLayout contentLayout;

	/**
	 * The order here (home, buildings, customers, me) must match the numeric tags on the radio
	 * buttons and the getItem indices 0 to 3 used in onClick.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();//展示fragments

	private FragmentPagerAdapter pagerAdapter;//适配器
	private UserDetail user = HjmsApp.getInstance().getUserData().getUser();

	/**
	 * Each call appends four new fragments, so calling it more than once would grow the list past
	 * the four tabs.
	 */
	private void initFragments() {
		IndexFragment indexFragment = new IndexFragment();
		HouseFragment houseFragment = new HouseFragment();
		CustomerFragment customerFragment = new CustomerFragment();
		MeSelfFragment meSelfFragment = new MeSelfFragment();
		
		indexFragment.setReloadOnResume(loginFlag);

		fragments.add(indexFragment);//首页，楼盘，客户，我的
		fragments.add(houseFragment);
		fragments.add(customerFragment);
		fragments.add(meSelfFragment);
	}

	/**
	 * The four tab buttons also get click listeners, so a tap reaches both onTabChanged and
	 * onClick.
	 */
	private void bindTabListeners() {
		guideText.setOnClickListener(this);
		mainTab.setOnClickListener(this);
		housesTab.setOnClickListener(this);
		customTab.setOnClickListener(this);
		meselfTab.setOnClickListener(this);
		reportRecordText.setOnClickListener(this);
		RadioButton homeTab = (RadioButton) tabGroup.getChildAt(0);
		homeTab.setChecked(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_guide:
			// Worked steps: state 0 switches the background to the second image, relabels the
			// button and moves to 1. State 1 moves to 2, hides the guide and shows the content.
			// The new state is stored after each tap.
			firstHomeState = firstHomeStore.getInt(
					"isFirstHome", 0);
			if (firstHomeState == 0) {
				guideLayout.setBackgroundDrawable(getResources().getDrawable(
						R.mipmap.a_guide3));

				guideText.setText("我知道啦");
				firstHomeState = 1;
			} else if (firstHomeState == 1) {
				firstHomeState = 2;
				guideLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);

			}
			firstHomeStore.putInt("isFirstHome", firstHomeState);
			
			break;
				
				
		case R.id.rb_main:
			if (tabGroup.getCheckedRadioButtonId() == R.id.rb_main) {
				if (ToastUtil.isNetworkAvailable()) {
					IndexFragment indexFragment = (IndexFragment) pagerAdapter
							.getItem(0);
					if (indexFragment.isAllLoaded()) {
						indexFragment.resetLoadFlags();
						indexFragment.setRefreshing(true);
					}
				}
			}
			break;
		case R.id.rb_houses:
			if (tabGroup.getCheckedRadioButtonId() == R.id.rb_houses) {
				if (ToastUtil.isNetworkAvailable()) {
					HouseFragment houseFragment = (HouseFragment) pagerAdapter
							.getItem(1);
					if (houseFragment.isLoaded()) {
						houseFragment.resetLoadFlags();
						houseFragment.refreshList();
					}

				}

			}
			break;
		case R.id.rb_custom:
			if (tabGroup.getCheckedRadioButtonId() == R.id.rb_custom) {
				if (ToastUtil.isNetworkAvailable()) {
					CustomerFragment customerFragment = (CustomerFragment) pagerAdapter
							.getItem(2);
					if (customerFragment.isLoaded()) {
						customerFragment.resetLoadFlags();
						customerFragment.refresh();
					}
				}
			}
			break;
		case R.id.rb_meself:
			if (tabGroup.getCheckedRadioButtonId() == R.id.rb_meself) {

				if (ToastUtil.isNetworkAvailable()) {
					MeSelfFragment meSelfFragment = (MeSelfFragment) pagerAdapter
							.getItem(3);
					if (meSelfFragment.allLoaded()) {
						meSelfFragment.resetLoadFlags();
						meSelfFragment.refreshAll();
					}
				}
			}
			break;
		case R.id.tv_report_record:
			// The report record screen opens on its third page (index 2) only for users with an
			// organization; everyone else gets a toast and nothing opens.
			if (HjmsApp.getInstance().hasOrganization()) {
				addPageEvent(this, "PAGE_SY", "EVENT_BBJLTAB");
				MobclickAgent.onEvent(MainActivity.this, "tab_dksm");
				Intent intent = new Intent(this, ReportRecordActivity.class);
				intent.putExtra("viewpageId", 2);
				startActivity(intent);
			} else {
				ToastUtil.showToast("请先绑定门店才能使用功能哦~");
			}
			break;
		}
	}

	private int selectedTab = 0;//首页，楼盘，客户，我的

	/**
	 * Tab切换
	 */
	@OnRadioGroupCheckedChange(R.id.radio_group)
	public void onTabChanged(RadioGroup group, int checkedId) {
		meselfLoginStore = new PreferenceHelper(this,
				"meselfLogin");
		firstLoginStore = new PreferenceHelper(this,
				"firstLogin");
		
		RadioButton checkedBtn = (RadioButton) group.findViewById(checkedId);
		selectedTab = Integer.parseInt(checkedBtn.getTag().toString());
		switch (selectedTab) {
		case 0:
			addPageEvent(this, "PAGE_SY", "EVENT_SYTAB");
			MobclickAgent.onEvent(MainActivity.this, "tab_shouye");
			break;
		case 1:
			addPageEvent(this, "PAGE_SY", "EVENT_LPTAB");
			MobclickAgent.onEvent(MainActivity.this, "tab_loupan");
			break;
		case 2:
			addPageEvent(this, "PAGE_SY", "EVENT_KHTAB");
			MobclickAgent.onEvent(MainActivity.this, "tab_kehu");
			break;
		case 3:
			addPageEvent(this, "PAGE_SY", "EVENT_WDTAB");
			MobclickAgent.onEvent(MainActivity.this, "tab_wode");
			break;
		}
		
		if (selectedTab != -1) {
			//切换
			viewPager.setCurrentPage(selectedTab, false);
			//高度
			if (MainActivity.bottomBarHeight == 0) {
				MainActivity.bottomBarHeight = mainBottomLayout.getHeight();
			}
			//楼盘页进行判断
			if (group.getCheckedRadioButtonId() == R.id.rb_houses
					&& refreshStore.getBoolean(
							"buildingPage", false)
					||
					// 首页
					group.getCheckedRadioButtonId() == R.id.rb_main
					||
					(group.getCheckedRadioButtonId() != R.id.rb_custom)
					) { 
			}

		}
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// MainPagerAdapter takes this activity and the support fragment manager; turning scrolling
		// off means pages only change through the tabs.
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		viewPager.setNoScroll(true);// 禁止滚动
	}

	/**
	 * 初始化左边和右边菜单
	 */
	private void initSlidingMenu() {
		// 左边
		MenuLeftFragment leftMenu = new MenuLeftFragment();
		setBehindContentView(R.layout.left_menu_frame);
		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.left_menu_frame, leftMenu).commitAllowingStateLoss();
		//设置slidingmenu的 属性 
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT_RIGHT);//设置侧滑的模式
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);//设置触摸屏幕的模式
		sm.setShadowWidthRes(R.dimen.shadow_width);//设置阴影的宽度
		sm.setShadowDrawable(R.drawable.shadow);//设置阴影的图片
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);//设置菜单的偏移量
		sm.setFadeDegree(0.35f);//设置滑动的渐变的值
		sm.setBehindScrollScale(1.0f);//设置滑到的比率
		sm.setSecondaryShadowDrawable(R.drawable.shadow);//设置右侧的阴影
		// 右边
		sm.setSecondaryMenu(R.layout.right_menu_frame);
		MenuRightFragment rightMenu = new MenuRightFragment();
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.right_menu_frame, rightMenu)
				.commitAllowingStateLoss();
	}

	/**
	 * Starts the intent with a push-left animation; a null intent does nothing.
	 */
	public void startIntent(Intent intent) {
		startWithTransition(intent, null);
	}

	protected void startWithTransition(Intent intent, Activity act) {
		if (intent != null) {
			if (this != null) {
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}

 
	
	/**
	 * High-accuracy mode with GCJ-02 coordinates; both are applied to the client's options in
	 * initLocation.
	 */
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coordType = "gcj02";
	private LocationClient locationClient;
	private MainLocationListener locationListener;
 
	private boolean locationStarted = false;
	
	private PreferenceHelper meselfLoginStore;
	private PreferenceHelper firstLoginStore;

	private void initLocation() {

		// The location client takes the application context rather than this activity.
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new MainLocationListener();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setScanSpan(5000);// 5s
		option.setIsNeedAddress(true);
		
		locationClient.setLocOption(option);
	}
	
	/**
	 * The first non-null fix stops the client. Position and city are stored only when the fix
	 * carries an address. A non-empty city that does not end in 市 gets that character appended
	 * before being stored, and one that already ends in it is stored as is.
	 */
	public class MainLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				locationClient.stop();
				
				if (location.hasAddr()) {
					HjmsApp.getInstance().setLongitude(location.getLatitude());
					HjmsApp.getInstance().setLatitude(location.getLongitude());
					String city = location.getCity();
					if (!TextUtils.isEmpty(city)) {
						if (!"市".equals(city.substring(city.length() - 1,
								city.length()))) {
							city += "市";
						}
						HjmsApp.getInstance().setLocalCity(city);
						
					}
				}
			}
		}

	}

	private boolean created = false;

	protected final String className = this.getClass().getName();
	
	 
	
	

	/**
	 * Listens for connectivity changes and for system dialogs closing. It registers through the
	 * static instance, which equals this once onCreate has run.
	 */
	public void registerNetworkReceiver() {
		networkReceiver = new NetworkReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		MainActivity.instance.registerReceiver(networkReceiver, intentFilter);
	}

	private BroadcastReceiver networkReceiver;

	/**
	 * Does nothing when no receiver was created. The IllegalArgumentException thrown for a
	 * receiver that is not registered is swallowed, so repeated calls are harmless.
	 */
	public void unregisterNetworkReceiver() {
		if (networkReceiver != null) {
			try {
				MainActivity.instance.unregisterReceiver(networkReceiver);
			} catch (IllegalArgumentException e) {

			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterNetworkReceiver();
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void showForcedUpgrade() {
		Intent intent = new Intent(this,
				UpDateNewActivity.class);
		startIntent(intent);

		HjmsApp app = HjmsApp.getInstance();
		if(app != null )
			app.removeActivity(MainActivity.this);
	}

	@Override
	public void forceLogout() {
		Intent intent = new Intent(this, LoginActivity.class);
		PreferenceHelper loginStore = new PreferenceHelper(this,
				"loginInfo");
		
		new PreferenceHelper(this, "firstLogin").putBoolean("isFirst", false);
		loginStore.remove("loginstatus");
		
		JPushInterface.stopPush(this);
		ChatProxy.getInstance().logout();
		clearUserData();
		
		ToastUtil.showToast(HjmsApp.getInstance().getResources().getString(R.string.no_login_toast));
        startIntent(intent);
		
		HjmsApp.getInstance().finishActivitiesExceptLogin();
		if(MainActivity.getInstance()!=null){
            MainActivity.getInstance().finish();
		}
	}
	
	/**
	 * Nulls the in-memory token, then removes each user, organization, store, sign-in and extra
	 * key from the userInfoData preferences; a key that is absent is simply skipped by remove.
	 */
	public void clearUserData() {
		HjmsApp.getInstance().setToken(null);
		PreferenceHelper userInfoStore = new PreferenceHelper(this,
				"userInfoData");
		userInfoStore.remove("token");
		userInfoStore.remove("UserInfoId");
		userInfoStore.remove("UserInfoUsername");
		userInfoStore.remove("UserInfoPassword");
		userInfoStore.remove("UserInfoPlainPassword");
		userInfoStore.remove("UserInfoSalt");
		userInfoStore.remove("UserInfoSource");
		userInfoStore.remove("UserDetailId");
		userInfoStore.remove("UserDetailUsername");
		userInfoStore.remove("UserDetailPassword");
		userInfoStore.remove("UserDetailSalt");
		userInfoStore.remove("UserDetailNickname");
		userInfoStore.remove("UserDetailIsExchangeShop");
		userInfoStore.remove("UserDetailGender");
		userInfoStore.remove("UserDetailCardId");
		userInfoStore.remove("UserDetailHeadPic");
		userInfoStore.remove("UserDetailSourceType");
		userInfoStore.remove("UserDetailMobile");
		userInfoStore.remove("UserDetailEmail");
		userInfoStore.remove("UserDetailDescription");
		userInfoStore.remove("UserDetailOrgId");
		userInfoStore.remove("UserDetailLocked");
		userInfoStore.remove("UserDetailEmployeeNo");
		userInfoStore.remove("UserDetailOfflineMsgCount");
		userInfoStore.remove("EasemobUsersId");
		userInfoStore.remove("EasemobUsersUserId");
		userInfoStore.remove("EasemobUsersUsername");
		userInfoStore.remove("EasemobUsersPassword");
		userInfoStore.remove("EasemobUsersNickname");
		userInfoStore.remove("EasemobUsersDelFlag");
		userInfoStore.remove("UserOrganizationId");
		userInfoStore.remove("UserOrganizationName");
		userInfoStore.remove("UserOrganizationareaId");
		userInfoStore.remove("UserOrganizationAreaName");
		userInfoStore.remove("UserOrganizationType");
		userInfoStore.remove("UserOrganizationUniquecode");
		userInfoStore.remove("UserOrganizationParentId");
		userInfoStore.remove("UserOrganizationParentIds");
		userInfoStore.remove("UserOrganizationDescription");
		userInfoStore.remove("UserOrganizationLimitEmployeeNo");
		userInfoStore.remove("StoreOrgnizationId");
		userInfoStore.remove("StoreOrgnizationName");
		userInfoStore.remove("StoreOrgnizationAreaId");
		userInfoStore.remove("StoreOrgnizationAreaName");
		userInfoStore.remove("StoreOrgnizationType");
		userInfoStore.remove("StoreOrgnizationUniquecode");
		userInfoStore.remove("StoreOrgnizationParentId");
		userInfoStore.remove("StoreOrgnizationParentIds");
		userInfoStore.remove("StoreOrgnizationDescription");
		userInfoStore.remove("UserOrganizationMobileVisable");
		userInfoStore.remove("UserDetailRoles");
		userInfoStore.remove("SignIsSign");
		userInfoStore.remove("SignLastSign");
		userInfoStore.remove("SignSignCount");
		userInfoStore.remove("AdditionalPoints");
		userInfoStore.remove("AdditionalIsChangeShopApplication");
		userInfoStore.remove("AdditionalMaxRecommendCount");
		userInfoStore.remove("AdditionalMsgCount");
		userInfoStore.remove("AdditionalConfirmShowTrack");
		userInfoStore.remove("AdditionalTrystCarEnable");
		userInfoStore.remove("AdditionalCustomerSource");
		userInfoStore.remove("AdditionalShareRange");
		userInfoStore.remove("AdditionalAddressId");
		userInfoStore.remove("CustomerServiceTelId");
		userInfoStore.remove("CustomerServiceTelCityId");
		userInfoStore.remove("CustomerServiceTelTel");
		userInfoStore.remove("CustomerServiceTelCityName");
		userInfoStore.remove("UserInfoLastLoginTime");
		userInfoStore.remove("UserInfoLastLoginIp");
		userInfoStore.remove("UserInfoLastActiveTime");
		userInfoStore.remove("UserInfoisAllowUpdateUsername");
		userInfoStore.remove("UserInfoRole");
		userInfoStore.remove("UserInfoLoginEntry");

	}

	/**
	 * Each call resets the configuration to defaults before returning the resources, so text keeps
	 * the default font scale whatever the system font size.
	 */
	@Override
	public Resources getResources() { // 禁止app字体大小跟随系统字体大小调节
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration,
				resources.getDisplayMetrics());
		return resources;
	}

	/**
	 * Sends the page and event IDs to the event endpoint only when the network is available; the
	 * host must be a Context for the cast to succeed.
	 */
	private void addPageEvent(LoadingDialog loadingHost, String pageId,
			String eventId) {
		if (NetManager.isNetworkAvailable((Context) loadingHost)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/appevent/add");
			params.put("pageId", pageId);
			params.put("eventId", eventId);
			NetManager
					.create()
					.sendRequest(
							params,
							new ApiCallback(BaseResponse.class,
									new MainRequestCallback(this),
									loadingHost, false, false));
		}
	}
	
	/**
	 * 初始化AppConfig
	 */
	private void initAppConfig() {
		ReportManager.upload(true);
	}
	
	//客户来源
	private void loadCustomerSource() {

		// Skipped entirely when offline; the reply is parsed as CustomerSourceData and handled by
		// MainCustomerSourceCallback.
		if (NetManager.isNetworkAvailable(this)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/estateCustomer/customer/getAgencyCustSource");
			NetManager
					.create()
					.sendRequest(
							params,
							new ApiCallback(CustomerSourceData.class,
									new MainCustomerSourceCallback(this),
									MainActivity.this, false, false));
		}
	}
	

 
}
