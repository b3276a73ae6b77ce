/*
 * Drives the home tab. The first time its view is created, it inflates the layout, connects
 * adapters to its own lists, reads the current city from the app and builds the menu. reloadData
 * sends separate requests for banners, user info, recommendations, estates and the city list, each
 * with its own callback object that is given this fragment; ContentOperationCallback, for example,
 * fills contentItems and sets estatesLoaded. A receiver for HjmsApp.NOTIFY_ACTION is registered in
 * onStart and unregistered in onStop. onResume reloads only when needRefresh or the stored
 * homePage preference asks for it.
 */
package com.alralix.hjms.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.activity.H5Activity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.ProjectRecommendsActicity;
import com.alralix.hjms.adapter.GridIndexAdapter;
import com.alralix.hjms.adapter.HotBuildingAdapter;
import com.alralix.hjms.adapter.IndexBannerPagerAdapter;
import com.alralix.hjms.adapter.IndexGridAdapter;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.bean.message.UnreadCountResponse;
import com.alralix.hjms.bean.sysmsg.ContentOperationData;
import com.alralix.hjms.bean.sysmsg.RecommendItem;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.data.favourite.HotBuildingBaseData;
import com.alralix.hjms.data.favourite.RecommendBuildingBaseData;
import com.alralix.hjms.model.AdItem;
import com.alralix.hjms.model.AdList;
import com.alralix.hjms.model.AdResponse;
import com.alralix.hjms.model.AdditionalInfo;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.GridViewItem;
import com.alralix.hjms.model.UserDetail;
import com.alralix.hjms.model.UserInfoResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.view.BannerViewPager;
import com.alralix.hjms.view.MyGridView;
import com.alralix.hjms.view.MyListView;
import com.alralix.hjms.view.ShakeDialog;
import com.alralix.hjms.view.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：轮播图、功能菜单、内容推荐、热销/推荐楼盘、消息红点、绑定门店提示
 */
public class IndexFragment extends BaseFragment {

	// === views ===

	TwinklingRefreshLayout refreshLayout;
	// 顶部标题栏，下拉时隐藏
	RelativeLayout headerLayout;
	View headerLineView;
	private TextView cityText;
	private TextView badgeText;

	BannerPager bannerPager;
	MyGridView menuGrid;
	MyGridView contentGrid;
	// 楼盘区域（标题 + 列表）
	LinearLayout contentLayout;
	MyListView estateListView;
	// 楼盘区域的标题
	EstateTitle scrollView;

	ShakeDialog bindStoreDialog;
	ShakeDialog employeeNoDialog;

	// === adapters and data ===

	IndexBannerPagerAdapter bannerAdapter;
	/**
	 * Assigned from taskHelper in initViews; the same object is passed to HotBuildingAdapter.
	 */
	BitmapRecycler bannerClickListener;
	AdList pageData;
	List<AdItem> banners = new ArrayList<AdItem>();

	GridIndexAdapter menuAdapter;
	List<GridViewItem> menuItems = new ArrayList<GridViewItem>();
	// 城市列表里有“海外”时才显示
	GridViewItem overseasMenuItem = new GridViewItem(R.drawable.main_overseas_houses_bg, "海外房产");
	int overseasCityId;
	String overseasCityName;

	IndexGridAdapter contentAdapter;
	/**
	 * Filled in a fixed four-slot order by ContentOperationCallback; newsItemClicked reads it by
	 * grid position.
	 */
	List<RecommendItem> contentItems = new ArrayList<RecommendItem>();

	HotBuildingAdapter estateAdapter;
	List<BannerInfo> estates = new ArrayList<BannerInfo>();
	int pageIndex = 1;

	/**
	 * System-message count only; updateRedBadge adds the chat unread count to it.
	 */
	int unreadCount;

	// 地图找房用的城市
	int cityId;
	String cityName;
	String latitude;
	String longitude;

	// === load flags (set by the callbacks) ===

	boolean bannerLoaded, cityLoaded, userInfoLoaded, recommendLoaded, estatesLoaded, unreadLoaded;
	// 下拉刷新或再次点击首页标签时为 true：不弹加载框
	boolean refreshing = true;
	// 登录后进入时为 true：onResume 时加载
	boolean needRefresh;

	/**
	 * scheduleRefresh posts a message with arg1 = 1 to this handler; IndexMessageHandler is built
	 * with this fragment.
	 */
	private Handler handler = new IndexMessageHandler(this);
	private BroadcastReceiver pushReceiver = new PushMessageReceiver(this);
	/**
	 * The isRefresh preference file is also read by MeSelfFragment, which uses its myPage key
	 * while this class uses homePage.
	 */
	private PreferenceHelper refreshPrefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// When rootView is already set, the existing view is returned as is, so initViews and the
		// first city and menu setup run once per fragment instance.
		if (rootView != null) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_index_tab, container, false);
		initViews();
		// Order matters: refreshCityInfo writes to cityText and refreshMenuItems uses menuAdapter,
		// and both are created in initViews.
		refreshCityInfo();
		refreshMenuItems();
		return rootView;
	}

	private void initViews() {
		refreshPrefs = new PreferenceHelper(hostActivity, "isRefresh");
		bannerClickListener = taskHelper;

		refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_index_refresh);
		refreshLayout.setOnRefreshListener(new IndexRefreshListener(this));
		headerLayout = (RelativeLayout) findView(R.id.rl_index_header);
		headerLineView = findView(R.id.v_index_header_line);
		cityText = (TextView) findView(R.id.tv_index_city);
		badgeText = (TextView) findView(R.id.tv_index_badge);

		bannerPager = new BannerPager((BannerViewPager) findView(R.id.vp_index_banner));

		menuGrid = (MyGridView) findView(R.id.gv_index_menu);
		menuAdapter = new GridIndexAdapter(hostActivity, menuItems);
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(new MainMenuItemClickListener(this));

		contentGrid = (MyGridView) findView(R.id.gv_index_content);
		contentAdapter = new IndexGridAdapter(hostActivity, contentItems);
		contentGrid.setAdapter(contentAdapter);
		contentGrid.setOnItemClickListener(new IndexNewsItemClickListener(this));

		contentLayout = (LinearLayout) findView(R.id.ll_index_estates);
		scrollView = new EstateTitle((TextView) findView(R.id.tv_index_estate_title),
				(ImageView) findView(R.id.iv_index_estate_icon));
		estateListView = (MyListView) findView(R.id.lv_index_estates);
		estateAdapter = new HotBuildingAdapter(hostActivity, estates, taskHelper);
		estateListView.setAdapter(estateAdapter);
		estateListView.setOnItemClickListener(new NearbyBuildingClickListener(this));
	}

	@Override
	public void onStart() {
		// 推送、聊天消息到达时刷新红点
		IntentFilter filter = new IntentFilter();
		filter.addAction(HjmsApp.NOTIFY_ACTION);
		hostActivity.registerReceiver(pushReceiver, filter);
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Either trigger clears needRefresh and the stored flag before loading, so one request
		// gives one reload. reloadData(false) makes the estate request show its loading dialog.
		// Otherwise only the badge is recomputed, from the cached unreadCount and the live chat
		// count.
		if (needRefresh || refreshPrefs.getBoolean("homePage", false)) {
			needRefresh = false;
			refreshPrefs.putBoolean("homePage", false);
			resetLoadFlags();
			reloadData(false);
		} else {
			updateRedBadge();
		}
	}

	@Override
	public void onStop() {
		// Must match the registration in onStart; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		hostActivity.unregisterReceiver(pushReceiver);
		super.onStop();
	}

	/**
	 * MainActivity 传入登录标记：刚登录时进入首页要重新加载
	 */
	public void setReloadOnResume(boolean reload) {
		needRefresh = reload;
	}

	/**
	 * Stores the flag and reloads at once. Passing true suppresses the estate loading dialog,
	 * because reloadData calls loadEstates(!refreshing).
	 */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		reloadData(refreshing);
	}

	/**
	 * recommendLoaded is not part of this check, so the result does not depend on the
	 * recommended-estates request.
	 */
	public boolean isAllLoaded() {
		return bannerLoaded && cityLoaded && userInfoLoaded && estatesLoaded && unreadLoaded;
	}

	public void resetLoadFlags() {
		bannerLoaded = false;
		cityLoaded = false;
		userInfoLoaded = false;
		recommendLoaded = false;
		estatesLoaded = false;
		unreadLoaded = false;
	}

	/**
	 * 重新加载首页各部分
	 */
	void reloadData(boolean refreshing) {
		// With no network nothing is requested. The handler message with arg1 = 1 is still posted.
		if (!NetManager.isNetworkAvailable(hostActivity)) {
			showNetworkError();
			scheduleRefresh();
			return;
		}
		// City info is re-read first because loadBanners, loadContents, loadEstates and
		// loadRecommendEstates all send the cached city fields.
		refreshCityInfo();
		loadBanners();
		loadUserInfo();
		loadContents();
		loadEstates(!refreshing);
		loadCityList();
	}

	/**
	 * 楼盘数据加载完：收起下拉刷新
	 */
	void scheduleRefresh() {
		// obtainMessage takes a pooled Message already addressed to this handler; arg1 = 1 is the
		// only value set.
		Message message = handler.obtainMessage();
		message.arg1 = 1;
		handler.sendMessage(message);
	}

	private void loadBanners() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/splash/getIndexAd");
		params.put("cityId", cityId + "");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(AdResponse.class,
				new BannerCallback(this), (MainActivity) hostActivity, false, false));
	}

	private void loadUserInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "userinfo");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(UserInfoResult.class,
				new UserInfoCallback(this), (MainActivity) hostActivity, false, false));
	}

	void loadUnreadCount() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/sysmsg/unreadcnt");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(UnreadCountResponse.class,
				new UnreadCountCallback(this), (MainActivity) hostActivity, false, false));
	}

	private void loadContents() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/contentOperate/indexRecd");
		// A cityId of 0 leaves out the city param entirely, while loadBanners and loadEstates
		// always send cityId, even when it is 0.
		if (cityId != 0) {
			params.put("city", cityId + "");
		}
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(ContentOperationData.class,
				new ContentOperationCallback(this), (MainActivity) hostActivity, false, false));
	}

	/**
	 * 热销楼盘，每次刷新换下一页
	 */
	private void loadEstates(boolean showDialog) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/getBanner");
		params.put("cityId", cityId + "");
		// pageIndex starts at 1 and is sent with a fixed page size of 10.
		params.put("pageNo", pageIndex + "");
		params.put("pageSize", "10");
		// showDialog goes into the fourth constructor argument. Every other request in this class
		// passes false there.
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(HotBuildingBaseData.class,
				new BuildingListCallback(this), (MainActivity) hostActivity, showDialog, false));
	}

	/**
	 * 没有热销楼盘时改为推荐楼盘
	 */
	void loadRecommendEstates() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/findRecommendEstate");
		// Sends both the cityName and the cityId captured by the last refreshCityInfo call.
		params.put("cityName", cityName);
		params.put("cityId", cityId + "");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(RecommendBuildingBaseData.class,
				new RecommendCallback(this), (MainActivity) hostActivity, false, false));
	}

	/**
	 * 城市列表里有“海外”时显示海外房产
	 */
	private void loadCityList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/findCityList");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class,
				new OverseasCityCallback(this), (MainActivity) hostActivity, false, false));
	}

	/**
	 * 系统消息未读数 + 聊天未读数
	 */
	void updateRedBadge() {
		// Example: unreadCount 95 plus 7 chat messages gives 102, shown as 99+; a total of 0 or
		// less hides the badge.
		int count = unreadCount + ChatProxy.getInstance().getTotalUnreadCount();
		if (count > 0) {
			badgeText.setText(count > 99 ? "99+" : count + "");
			badgeText.setVisibility(View.VISIBLE);
		} else {
			badgeText.setVisibility(View.GONE);
		}
	}

	void refreshCityInfo() {
		cityId = app.getCityId();
		cityName = app.getCityName();
		latitude = app.getCityLatitude();
		longitude = app.getCityLongitude();
		cityText.setText(cityName);
	}

	/**
	 * 按用户信息重排菜单：约车看房只对开通了约车的用户显示，海外房产保留
	 */
	void refreshMenuItems() {
		// Whether the overseas entry is present is read before clear() and added back last, so a
		// rebuild keeps it without asking for the city list again.
		boolean hasOverseas = menuItems.contains(overseasMenuItem);
		menuItems.clear();
		// User data and user are dereferenced without checks; only additional is null-tested. A
		// null additional, or trystCarEnable other than "1", leaves out the first car entry. That
		// gives 6 entries, or 7 with overseas; with the car entry there are 7, or 8.
		AdditionalInfo additional = app.getUserData().getUser().getAdditional();
		if (additional != null && "1".equals(additional.getTrystCarEnable())) {
			menuItems.add(new GridViewItem(R.drawable.main_about_car_bg, "约车看房"));
		}
		menuItems.add(new GridViewItem(R.drawable.main_addcurstome_bg, "添加客户"));
		menuItems.add(new GridViewItem(R.drawable.main_maphouses_bg, "地图找房"));
		menuItems.add(new GridViewItem(R.drawable.main_around_bg, "邻城置业"));
		menuItems.add(new GridViewItem(R.drawable.main_reportrecord_bg, "报备记录"));
		menuItems.add(new GridViewItem(R.drawable.main_workreport_bg, "工作报表"));
		menuItems.add(new GridViewItem(R.drawable.main_fastreport_bg, "快速报备"));
		if (hasOverseas) {
			menuItems.add(overseasMenuItem);
		}
		menuAdapter.update(menuItems);
		menuGrid.postInvalidate();
		// Runs on every menu rebuild, but promptStoreInfo returns at once unless the firstLogin
		// isFirst flag is true.
		promptStoreInfo();
	}

	/**
	 * 第一次登录时提示绑定门店或填写员工编号
	 */
	private void promptStoreInfo() {
		PreferenceHelper firstLogin = new PreferenceHelper(hostActivity, "firstLogin");
		// The flag is cleared before any dialog is built, so the prompt appears at most once, even
		// if the user cancels it.
		if (!firstLogin.getBoolean("isFirst", false)) {
			return;
		}
		firstLogin.putBoolean("isFirst", false);
		UserDetail user = app.getUserData().getUser();
		// Binding a store comes first. The employee-number dialog is considered only when an
		// organization exists, its limitEmployeeNo is "1" and the user's employee number is empty.
		if (!app.hasOrganization()) {
			bindStoreDialog = new ShakeDialog(hostActivity, R.layout.normal_dialog, new StoreInfoDialogListener(this));
			bindStoreDialog.setDismissible(false);
			bindStoreDialog.setTitleText("提示");
			bindStoreDialog.setContentText("您还没有绑定门店，绑定门店后才能报备客户哦~");
			bindStoreDialog.setButtonTexts("绑定门店", "取消");
			bindStoreDialog.show();
		} else if ("1".equals(user.getOrg().getLimitEmployeeNo()) && TextUtils.isEmpty(user.getEmployeeNo())) {
			employeeNoDialog = new ShakeDialog(hostActivity, R.layout.normal_dialog, new StaffCodeDialogListener(this));
			employeeNoDialog.setDismissible(false);
			employeeNoDialog.setTitleText("提示");
			employeeNoDialog.setContentText("您的门店要求填写员工编号，请先填写员工编号");
			employeeNoDialog.setButtonTexts("去填写", "取消");
			employeeNoDialog.show();
		}
	}

	/**
	 * 内容推荐：0 资讯 1 项目推荐 2 卖点 3 经纪人
	 */
	void newsItemClicked(Intent intent, int index) {
		// Ignores positions past the current list, for example a click before the first response
		// has filled the four slots.
		if (index >= contentItems.size()) {
			return;
		}
		RecommendItem item = contentItems.get(index);
		// 内容即将上线
		if (item.getId() == -2) {
			return;
		}
		// Type, id and title are put on every path, including the intents sent to
		// BuildingDetailNewActivity and H5Activity.
		intent.putExtra("recdType", item.getType());
		intent.putExtra("recdId", item.getId());
		intent.putExtra("title", item.getTitle());
		String url = item.getSkipUrl();
		// Example: for a url containing %3Cloupan%3E123%3C/loupan%3E, the start index is moved
		// past the 12-character opening tag, and the text up to the closing tag, 123, is parsed as
		// the long buildingId. Non-numeric text there makes Long.parseLong throw
		// NumberFormatException.
		if ("2".equals(item.getIsSkipUrl()) && !TextUtils.isEmpty(url) && url.contains("%3Cloupan%3E")) {
			// 楼盘链接 %3Cloupan%3Eid%3C/loupan%3E：打开楼盘详情（同 AllConsultingActivity）
			intent.putExtra("buildingId", Long.parseLong(url.substring(url.indexOf("%3Cloupan%3E") + 12,
					url.indexOf("%3C/loupan%3E"))));
			intent.setClass(hostActivity, BuildingDetailNewActivity.class);
		} else if ("2".equals(item.getIsSkipUrl()) && !TextUtils.isEmpty(url)) {
			// fromType 1：H5 页面记下已读，去掉“new”标记
			intent.putExtra("url", url);
			intent.putExtra("fromType", 1);
			intent.setClass(hostActivity, H5Activity.class);
		} else {
			// Every other case, including isSkipUrl "2" with an empty url, opens
			// ProjectRecommendsActicity with only the type, id and title extras.
			intent.setClass(hostActivity, ProjectRecommendsActicity.class);
		}
		launch(intent);
	}

	/**
	 * 轮播图：无限循环的 ViewPager，从中间开始以便向左滑
	 */
	static class BannerPager {
		final BannerViewPager pager;

		BannerPager(BannerViewPager pager) {
			this.pager = pager;
		}

		void setBannerAdapter(int count, PagerAdapter adapter) {
			pager.setAdapter(adapter);
			if (count > 0) {
				// Example: with 4 banners, middle is 1073741823 and middle % 4 is 3, so the pager
				// starts at 1073741820, a multiple of the count, with about a billion pages on
				// either side. A count of 0 skips this step, which avoids the modulo by zero.
				int middle = Integer.MAX_VALUE / 2;
				pager.setCurrentItem(middle - middle % count, false);
			}
		}
	}

	/**
	 * 楼盘区域的标题和图标（推荐楼盘 / 热销楼盘）
	 */
	static class EstateTitle {
		final TextView titleText;
		final ImageView titleIcon;

		EstateTitle(TextView titleText, ImageView titleIcon) {
			this.titleText = titleText;
			this.titleIcon = titleIcon;
		}
	}
}
