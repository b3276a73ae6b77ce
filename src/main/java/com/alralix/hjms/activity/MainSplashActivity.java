/*
 * Runs the app's startup screen: it fades in the logo, rebuilds a saved login from preferences,
 * picks a city, and may fetch splash ads on a background thread. It then either shows a timed
 * full-screen ad or jumps straight to the login or main screen. When no city is known, a Baidu
 * location lookup supplies one first. Ad state is shared across methods: adsResponse holds the
 * network result, nextAdsResponse the copy cached in ad.txt, and displayAdsResponse whichever of
 * the two is shown. Some of the helpers are package-visible so the Splash* helper classes can
 * drive them.
 */
package com.alralix.hjms.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.chat.bitmap.BitmapFileUtil;
import com.alralix.hjms.model.AdditionalInfo;
import com.alralix.hjms.model.Banner;
import com.alralix.hjms.model.BannerResponse;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.CustomerServiceTel;
import com.alralix.hjms.model.EasemobUser;
import com.alralix.hjms.model.OrganizationHolder;
import com.alralix.hjms.model.SignInfo;
import com.alralix.hjms.model.StoreOrganization;
import com.alralix.hjms.model.UserDetail;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.UserOrganization;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PicDownloadUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用启动页面
 */
public class MainSplashActivity extends BaseActivity {
	private ImageView iv_Logo;
	private TextView tv_LogoText;
	private ImageView bannerImage;
	private Animation mFadeAnimation;
	TextView tv_time;
	LinearLayout ll_banner_time;
	String appVersion = "";
	private LocationClient mLocationClient;
	private LocationReceiver mLocationReceiver; // 百度实例
	/**
	 * Coordinate type passed to the Baidu location SDK in startLocation.
	 */
	private String tempcoor = "gcj02"; // 百度参数
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy; // 百度参数
	private FrameLayout fl_ads_screen;
	/**
	 * Constant exposed alongside adHandler for the message-based helpers.
	 */
	private static final int REQUEST_DELAY = 1;
	/**
	 * Latest ad list from the network; when it is null, the cached ads are shown instead.
	 */
	BannerResponse adsResponse;
	private BannerResponse displayAdsResponse;// 用于展示的广告
	private BannerResponse nextAdsResponse;// 本地保存的广告
	private List<Banner> lastBanners;// 之前请求 (save) ads
	private List<Banner> banners;// 当前请求(request) ads
	private PreferenceHelper jPushPrefs;
	PreferenceHelper adPrefs;
	/**
	 * Seconds shown in tv_time when an ad appears; the countdown runnable is first posted one
	 * second later.
	 */
	int countdown = 5;// 广告显示显示时间(秒)
	String cityName;
	int cityId;
	/**
	 * True when the ad leads to the main flow (showFullScreenAd), false when it leads to the login
	 * flow (showLoginAd).
	 */
	boolean isFullScreenAd;
	/**
	 * Fetched once, when the activity is constructed; restoreUserInfo then fills this same object
	 * in place, so later reads see the restored values.
	 */
	private UserInfo userInfo = HjmsApp.getInstance().getUserData();
	/**
	 * Parses banner start and end times; a value that does not match this pattern throws
	 * ParseException and that banner is skipped.
	 */
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Handler adHandler = new SplashHandler(this);
	private PreferenceHelper loginPrefs;
	Handler handler = new Handler();
	/**
	 * Countdown step posted on handler by both ad-showing methods.
	 */
	Runnable runnable = new SplashCountdownRunnable(this);
	/**
	 * Shared by the logo and the text animations, since both run the same Animation instance.
	 */
	private Animation.AnimationListener mAnimationListener = new SplashAnimationListener(this);

	// 设置状态栏是否透明
	protected void setTranslucentStatus(boolean on) {
		// Adds or clears only the translucent-status bit and keeps every other window flag
		// unchanged.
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
	public void onCreate(Bundle savedInstanceState) {
		// bindViews must run before initData, because initData starts animations on the logo views
		// it binds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		bindViews();
		initData();
		Typeface facesTypeface = Typeface.createFromAsset(getAssets(), "Digital.ttf");
		// tv_time is bound by bindViews, so the font can only be set after that call.
		tv_time.setTypeface(facesTypeface);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Consuming BACK makes the back key do nothing while the splash is up.
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	public void loadSplashAd(String cityName, int cityId) {
		// Builds the request map for the splash-ad endpoint; the result goes to SplashAdCallback.
		Map<String, String> param = new HashMap<String, String>();
		param.put("messagename", "api/agency/splash/getSplash");
		param.put("cityName", cityName);
		// A cityId of 0 means unknown, so the parameter is left out and only the city name is
		// sent.
		if (cityId != 0) {
			param.put("cityId", cityId + "");
		}
		NetManager.create().sendRequest(param, new NetManager.ApiCallback(StringDataResponse.class, new SplashAdCallback(this), this, false, false));
	}

	final void readCachedAds() {
		// The cache file sits in the same image directory as the downloaded ad pictures.
		String json = BuildingFileUtil.readFile(context, PicDownloadUtil.getImageDir() + "ad.txt");
		// An empty or missing file leaves nextAdsResponse as it was, so it stays null if nothing
		// was cached before.
		if (!TextUtils.isEmpty(json)) {
			nextAdsResponse = JsonUtil.fromJson(json, BannerResponse.class);
		}
	}

	/**
	 * 是否有展示的广告
	 */
	private boolean hasDisplayableAd() {
		// Prefers the fresh network list; with no network result yet, it falls back to whatever
		// readCachedAds loads.
		if (adsResponse == null) {
			readCachedAds();
			displayAdsResponse = nextAdsResponse;
		} else {
			displayAdsResponse = adsResponse;
		}
		if (displayAdsResponse != null) {
			BitmapUtils fb = new BitmapUtils(context);
			File imageFile = new File(PicDownloadUtil.getImageDir());
			// If the image directory does not exist, no picture can be cached there, so no ad is
			// shown.
			if (imageFile.exists()) {
				for (int i = 0; i < displayAdsResponse.getData().size(); i++) {
					Date nowdate;
					try {
						// A banner with an empty start or end time ends the whole search with
						// false, even if later banners are valid.
						if (TextUtils.isEmpty(displayAdsResponse.getData().get(i).getStartTime()) || TextUtils.isEmpty(displayAdsResponse.getData().get(i).getEndTime()))
							return false;
						Date startdate = sf.parse(displayAdsResponse.getData().get(i).getStartTime());
						Date enddate = sf.parse(displayAdsResponse.getData().get(i).getEndTime());
						nowdate = new Date();
						// Both bounds are inclusive: the banner qualifies when start <= now <=
						// end.
						if (enddate.getTime() >= nowdate.getTime() && startdate.getTime() <= nowdate.getTime()) {
							if (!TextUtils.isEmpty(displayAdsResponse.getData().get(i).getImgUrl())) {
								// Decoding first checks that the cached PNG (image dir + hash of
								// the URL + ".png") is a readable picture before handing the same
								// path to BitmapUtils for display.
								Bitmap bitmap = BitmapFileUtil.decodeFile(new File(PicDownloadUtil.getImageDir() + PicDownloadUtil.getHashName(displayAdsResponse.getData().get(i).getImgUrl()) + ".png"));
								if (bitmap != null) {
									fb.display(bannerImage, PicDownloadUtil.getImageDir() + PicDownloadUtil.getHashName(displayAdsResponse.getData().get(i).getImgUrl()) + ".png");
									return true;
								}
							}
							// Only the first banner whose window covers now is tried. If its
							// picture is missing or unreadable, the search stops and returns
							// false.
							break;// 只广告当前加载的第一张广告
						}
					} catch (ParseException e) {
						// A badly formatted time skips that banner and the loop moves on to the
						// next one.
						e.printStackTrace();
					}
				}
			}
		}
		return false;
	}

	/**
	 * 比较当前与之前请求的广告图片，并将不同需要下载图片置入待下载队列，最后开始批量下载
	 */
	final void compareAndDownloadAds() {
		// Treats the cached list as the previous request, so readCachedAds must already have run
		// for this comparison to mean anything.
		if (nextAdsResponse != null) {
			lastBanners = nextAdsResponse.getData();
		}
		// Requires adsResponse to be set; it is read without a null check.
		banners = adsResponse.getData();
		List<String> needToDownloadUrl = new ArrayList<String>();
		// No cached list means a first fetch: every banner with a non-empty URL is queued.
		if (nextAdsResponse == null) {
			for (int i = 0; i < banners.size(); i++) {
				if (!TextUtils.isEmpty(banners.get(i).getImgUrl())) {
					needToDownloadUrl.add(banners.get(i).getImgUrl());
				}
			}
			LogUtil.debug(className, "首次获取全屏广告  url = " + needToDownloadUrl.toString());
		} else {
			// Compares the two lists position by position, not by URL set. For example, previous
			// [a, b] and new [a, c, d] give: index 0 re-downloads a only if a.png cannot be
			// decoded; index 1 queues c and deletes b's cached file; index 2 is past the old list,
			// so d is queued.
			for (int i = 0; i < banners.size(); i++) {
				if (lastBanners.size() > 0) {
					if (lastBanners.size() > i) {
						// A null old URL goes to the "same" branch, which only re-downloads when
						// the new picture file is unreadable.
						if ((lastBanners.get(i).getImgUrl() != null) && !lastBanners.get(i).getImgUrl().equals(banners.get(i).getImgUrl())) {// 新的图和上次的不一样
							if (!TextUtils.isEmpty(banners.get(i).getImgUrl())) {
								needToDownloadUrl.add(banners.get(i).getImgUrl());
							}
							// Removes the picture of the banner being replaced so stale files do
							// not pile up in the image directory.
							BuildingFileUtil.deleteFileOrDir(PicDownloadUtil.getImageDir() + PicDownloadUtil.getHashName(lastBanners.get(i).getImgUrl()) + ".png");
							LogUtil.debug(className, "新全屏广告和上次全屏广告不一样  url = " + banners.get(i).getImgUrl());
						} else {// 一样
							if (!TextUtils.isEmpty(banners.get(i).getImgUrl())) {
								// 当前图片 没下载成功的情况
								Bitmap bitmap = BitmapFileUtil.decodeFile(new File(PicDownloadUtil.getImageDir() + PicDownloadUtil.getHashName(banners.get(i).getImgUrl()) + ".png"));
								// A decode failure means an earlier download did not finish or is
								// corrupt, so the same URL is fetched again.
								if (bitmap == null) {
									LogUtil.debug(className, "新全屏广告和上次全屏广告一样  当前图片上次未下载成功 url = " + banners.get(i).getImgUrl());
									needToDownloadUrl.add(banners.get(i).getImgUrl());
								}
							}
						}
					} else {
						if (!TextUtils.isEmpty(banners.get(i).getImgUrl())) {
							needToDownloadUrl.add(banners.get(i).getImgUrl());
						}

					}
				} else {
					if (!TextUtils.isEmpty(banners.get(i).getImgUrl())) {
						needToDownloadUrl.add(banners.get(i).getImgUrl());
					}
				}
			}
		}
		// No download is started when nothing changed and every cached picture decodes.
		if (needToDownloadUrl.size() > 0) {
			PicDownloadUtil.downloadPics(3, needToDownloadUrl);
		}
	}

	/**
	 * 显示全屏广告
	 */
	private void showFullScreenAd() {
		// Decides between the ad and going straight to MainActivity; the ad path leaves navigation
		// to the countdown runnable and the click listener.
		LogUtil.error(className, "addFullScreenADs");
		boolean hasAd = hasDisplayableAd();
		isFullScreenAd = true;
		if (hasAd) {
			fl_ads_screen.setVisibility(View.VISIBLE);
			tv_time.setText(countdown + "");
			// The first tick comes one second after the initial countdown value is shown.
			handler.postDelayed(runnable, 1000);
			ll_banner_time.setOnClickListener(new SplashMainClickListener(this));
		} else {
			// With no showable ad, MainActivity opens at once and the splash is finished.
			launch(new Intent(context, MainActivity.class));
			finish();
		}
	}

	/**
	 * 显示广告，之后进入登录页
	 */
	private void showLoginAd() {
		// Same as showFullScreenAd, but the no-ad path and the click listener lead to the login
		// flow.
		boolean hasAd = hasDisplayableAd();
		isFullScreenAd = false;
		if (hasAd) {
			fl_ads_screen.setVisibility(View.VISIBLE);
			tv_time.setText(countdown + "");
			handler.postDelayed(runnable, 1000);
			ll_banner_time.setOnClickListener(new SplashLoginClickListener(this));
		} else {
			launch(new Intent(context, LoginActivity.class));
			finish();
		}
	}

	/**
	 * 检测是否登陆;登陆定位;未登录定位
	 */
	final void checkLoginAndLocate() {
		// Three cases: logged in without a store, logged in with a store, and not logged in. Only
		// cases needing a city start location, with isFullScreen set to whether the user is logged
		// in.
		if (loginPrefs.getBoolean("loginstatus", false)) {
			if (!HjmsApp.getInstance().hasOrganization()) {// 未绑定门店
				LogUtil.error(className, "未绑定门店");
				String city = HjmsApp.getInstance().getCityName();
				if (TextUtils.isEmpty(city)) {
					// startLocation creates mLocationClient, so it must run before start() or the
					// call would hit an unset field.
					startLocation(true);
					mLocationClient.start();
				} else {
					// A stored city skips location entirely; it is copied to the local city and
					// the full-screen ad flow runs.
					app.setLocalCity(city);
					showFullScreenAd();
				}
			} else {// 绑定门店
				LogUtil.error(className, "绑定门店");
				// With a bound store, the store's area coordinates, name and id become the app's
				// city, and no location lookup happens.
				app.setCityLatitude(userInfo.getUser().getOrg().getAreaLatitude());
				app.setCityLongitude(userInfo.getUser().getOrg().getAreaLongitude());
				app.setCityName(userInfo.getUser().getOrg().getAreaName());
				app.setCityId(userInfo.getUser().getOrg().getAreaId());
				showFullScreenAd();
			}
		} else {// 未登录
			LogUtil.error(className, "未登录时");
			// Logged-out users are always located, and the result feeds the login ad flow.
			startLocation(false);
			mLocationClient.start();

		}
	}

	private void restoreUserInfo() {
		// Rebuilds the whole user object graph from the "userInfoData" preferences. Missing keys
		// fall back to "", 0, false, or "0" for the coordinates and the two Additional string
		// flags.
		PreferenceHelper userInfoPrefs = new PreferenceHelper(context, "userInfoData");
		// The token goes to the application object, not to userInfo.
		HjmsApp.getInstance().setToken(userInfoPrefs.getString("token", ""));
		userInfo.setId(userInfoPrefs.getInt("UserInfoId", 0));
		userInfo.setUsername(userInfoPrefs.getString("UserInfoUsername", ""));
		userInfo.setPassword(userInfoPrefs.getString("UserInfoPassword", ""));
		userInfo.setPlainPassword(userInfoPrefs.getString("UserInfoPlainPassword", ""));
		userInfo.setSalt(userInfoPrefs.getString("UserInfoSalt", ""));
		userInfo.setSource(userInfoPrefs.getString("UserInfoSource", ""));
		userInfo.setLoginEntry(userInfoPrefs.getString("UserInfoLoginEntry", ""));// UserDetail

		UserDetail user = new UserDetail();
		user.setId(userInfoPrefs.getInt("UserDetailId", 0));
		user.setUsername(userInfoPrefs.getString("UserDetailUsername", ""));
		user.setPassword(userInfoPrefs.getString("UserDetailPassword", ""));
		user.setSalt(userInfoPrefs.getString("UserDetailSalt", ""));

		user.setNickname(userInfoPrefs.getString("UserDetailNickname", ""));
		user.setIsExchangeShop(userInfoPrefs.getInt("UserDetailIsExchangeShop", 0));
		user.setGender(userInfoPrefs.getString("UserDetailGender", ""));
		user.setCardId(userInfoPrefs.getString("UserDetailCardId", ""));

		user.setHeadPic(userInfoPrefs.getString("UserDetailHeadPic", ""));
		user.setSourceType(userInfoPrefs.getString("UserDetailSourceType", ""));
		user.setMobile(userInfoPrefs.getString("UserDetailMobile", ""));
		user.setEmail(userInfoPrefs.getString("UserDetailEmail", ""));

		user.setDescription(userInfoPrefs.getString("UserDetailDescription", ""));
		user.setOrgId(userInfoPrefs.getInt("UserDetailOrgId", 0));
		user.setLocked(userInfoPrefs.getString("UserDetailLocked", ""));
		user.setEmployeeNo(userInfoPrefs.getString("UserDetailEmployeeNo", ""));

		user.setOfflineMsgCount(userInfoPrefs.getInt("UserDetailOfflineMsgCount", 0));

		// EasemobUser
		EasemobUser easemobUser = new EasemobUser();
		easemobUser.setId(userInfoPrefs.getInt("EasemobUsersId", 0));
		easemobUser.setUserId(userInfoPrefs.getInt("EasemobUsersUserId", 0));
		easemobUser.setUsername(userInfoPrefs.getString("EasemobUsersUsername", ""));
		easemobUser.setPassword(userInfoPrefs.getString("EasemobUsersPassword", ""));
		easemobUser.setNickname(userInfoPrefs.getString("EasemobUsersNickname", ""));
		easemobUser.setDelFlag(userInfoPrefs.getString("EasemobUsersDelFlag", ""));
		user.setEasemobUsers(easemobUser);

		// Org
		UserOrganization org = new UserOrganization();

		org.setId(userInfoPrefs.getInt("UserOrganizationId", 0));
		org.setName(userInfoPrefs.getString("UserOrganizationName", ""));
		org.setAreaId(userInfoPrefs.getInt("UserOrganizationareaId", 0));
		org.setAreaName(userInfoPrefs.getString("UserOrganizationAreaName", ""));

		org.setType(userInfoPrefs.getString("UserOrganizationType", ""));
		org.setUniquecode(userInfoPrefs.getString("UserOrganizationUniquecode", ""));
		org.setParentId(userInfoPrefs.getString("UserOrganizationParentId", ""));
		org.setParentIds(userInfoPrefs.getString("UserOrganizationParentIds", ""));

		org.setDescription(userInfoPrefs.getString("UserOrganizationDescription", ""));

		org.setLimitEmployeeNo(userInfoPrefs.getString("UserOrganizationLimitEmployeeNo", ""));
		// Key strings here and below must stay exactly as written to read the values stored under
		// them; changing one silently yields the default.
		org.setAreaLongitude(userInfoPrefs.getString("UserOrganizationAreaLongitud", "0"));
		org.setAreaLatitude(userInfoPrefs.getString("UserOrganizationAreaLatitude", "0"));

		OrganizationHolder orgHolder = new OrganizationHolder();
		StoreOrganization storeOrg = new StoreOrganization();

		storeOrg.setId(userInfoPrefs.getInt("StoreOrgnizationId", 0));
		storeOrg.setName(userInfoPrefs.getString("StoreOrgnizationName", ""));
		storeOrg.setAreaId(userInfoPrefs.getInt("StoreOrgnizationAreaId", 0));
		storeOrg.setAreaName(userInfoPrefs.getString("StoreOrgnizationAreaName", ""));

		storeOrg.setType(userInfoPrefs.getString("StoreOrgnizationType", ""));
		storeOrg.setUniquecode(userInfoPrefs.getString("StoreOrgnizationUniquecode", ""));
		storeOrg.setParentId(userInfoPrefs.getInt("StoreOrgnizationParentId", 0));
		storeOrg.setParentIds(userInfoPrefs.getString("StoreOrgnizationParentIds", ""));

		storeOrg.setDescription(userInfoPrefs.getString("StoreOrgnizationDescription", ""));

		orgHolder.setOrgnization(storeOrg);

		org.setMobileVisable(userInfoPrefs.getInt("UserOrganizationMobileVisable", 0));
		org.setAdditional(orgHolder);
		user.setOrg(org);
		user.setRoles(userInfoPrefs.getString("UserDetailRoles", ""));

		// Additional
		AdditionalInfo addi = new AdditionalInfo();
		// sign
		SignInfo sign = new SignInfo();
		sign.setIsSign(userInfoPrefs.getBoolean("SignIsSign", false));
		sign.setLastSign(userInfoPrefs.getString("SignLastSign", ""));
		sign.setSignCount(userInfoPrefs.getInt("SignSignCount", 0));
		// customerServiceTel

		CustomerServiceTel customerServiceTel = new CustomerServiceTel();
		customerServiceTel.setId(userInfoPrefs.getInt("CustomerServiceTelId", 0));
		customerServiceTel.setCityId(userInfoPrefs.getInt("CustomerServiceTelCityId", 0));
		customerServiceTel.setTel(userInfoPrefs.getString("CustomerServiceTelTel", ""));
		customerServiceTel.setCityName(userInfoPrefs.getString("CustomerServiceTelCityName", ""));

		// Only one customer service number is stored, so the rebuilt list always has exactly one
		// entry.
		List<CustomerServiceTel> customerServiceTelList = new ArrayList<CustomerServiceTel>();
		customerServiceTelList.add(customerServiceTel);

		addi.setSign(sign);
		addi.setCustomerServiceTel(customerServiceTelList);
		addi.setPoints(userInfoPrefs.getInt("AdditionalPoints", 0));
		addi.setChangeShopApplication(userInfoPrefs.getBoolean("AdditionalIsChangeShopApplication", false));
		addi.setMaxRecommendCount(userInfoPrefs.getInt("AdditionalMaxRecommendCount", 0));
		addi.setMsgCount(userInfoPrefs.getInt("AdditionalMsgCount", 0));
		addi.setConfirmShowTrack(userInfoPrefs.getBoolean("AdditionalConfirmShowTrack", false));
		addi.setTrystCarEnable(userInfoPrefs.getString("AdditionalTrystCarEnable", "0"));
		addi.setCustomerSource(userInfoPrefs.getString("AdditionalCustomerSource", "0"));
		addi.setShareRange(userInfoPrefs.getString("AdditionalShareRange", ""));
		addi.setAddressId(userInfoPrefs.getInt("AdditionalAddressId", 0));

		user.setAdditional(addi);
		// The org built above carries the store holder, so userInfo.getUser().getOrg() is non-null
		// after this call; initData relies on that.
		userInfo.setUser(user);

		userInfo.setLastLoginTime(userInfoPrefs.getString("UserInfoLastLoginTime", ""));
		userInfo.setLastLoginIp(userInfoPrefs.getString("UserInfoLastLoginIp", ""));
		userInfo.setLastActiveTime(userInfoPrefs.getString("UserInfoLastActiveTime", ""));
		userInfo.setAllowUpdateUsername(userInfoPrefs.getBoolean("UserInfoisAllowUpdateUsername", false));
		userInfo.setRole(userInfoPrefs.getString("UserInfoRole", ""));
	}

	private void bindViews() {
		iv_Logo = findTypedView(R.id.iv_logo);
		tv_LogoText = findTypedView(R.id.tv_logo_text);
		bannerImage = findTypedView(R.id.iv_image_banner);
		fl_ads_screen = findTypedView(R.id.fl_ads_screen);
		tv_time = findTypedView(R.id.iv_ads_time);
		ll_banner_time = findTypedView(R.id.ll_banner_time);

	}

	private void initData() {
		jPushPrefs = new PreferenceHelper(context, "jPush");
		// Disables HTTP keep-alive only on platforms older than FROYO.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
		appVersion = new PreferenceHelper(context, "app_version").getString("version", "");

		mFadeAnimation = new AlphaAnimation(0.1f, 1.0f);
		mFadeAnimation.setDuration(2000);
		mFadeAnimation.setAnimationListener(mAnimationListener);
		// One Animation object runs on both views; its listener fires when the 2000 ms fade ends.
		iv_Logo.startAnimation(mFadeAnimation);
		tv_LogoText.startAnimation(mFadeAnimation);

		setTranslucentStatus(false);
		loginPrefs = new PreferenceHelper(context, "loginInfo");

		// 自动登陆
		if (loginPrefs.getBoolean("loginstatus", false)) { // 已经登陆
			restoreUserInfo();
			// An org id of 0 is the default restoreUserInfo uses when no organization was saved,
			// so it means there is no store.
			if (userInfo.getUser().getOrg().getId() != 0) { // 存在组织信息
				cityName = userInfo.getUser().getOrg().getAreaName();
				cityId = userInfo.getUser().getOrg().getAreaId();
			} else {
				cityName = HjmsApp.getInstance().getCityName();
				cityId = HjmsApp.getInstance().getCityId();
			}
		} else {
			// Logged-out users take only the local city name; cityId stays 0, so loadSplashAd
			// would send no id.
			cityName = HjmsApp.getInstance().getLocalCity();
		}
		// 获取广告图片
		if (!TextUtils.isEmpty(cityName) || cityId != 0) {
			new Thread(new SplashShowRunnable(this)).start();
		}
	}

	final void createShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		// Tells the launcher not to add a second icon if one already exists.
		shortcut.putExtra("duplicate", false);

		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.mipmap.hjms_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		// The shortcut opens this activity as a launcher entry, resetting the task if needed.
		Intent intent = new Intent(this, getClass());
		intent.setAction(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(shortcut);

		// Records that the shortcut broadcast was sent; the broadcast itself gives no
		// confirmation.
		PreferenceHelper prefs = new PreferenceHelper(context, "shortcut");
		prefs.putBoolean("ok", true);
	}

	final boolean hasShortcut() {
		boolean hasShortCut = false;
		ContentResolver cr = getContentResolver();
		String AUTHORITY = "com.android.launcher.settings";
		Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
		// Looks for a favorites row titled with the app name in the launcher's settings provider.
		Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?", new String[] { getString(R.string.app_name) }, null);
		// The launcher2 provider is queried only after a match in the first provider, so the
		// result is true only when both return a matching row.
		if (c != null && c.getCount() > 0) {
			c.close();
			AUTHORITY = "com.android.launcher2.settings";
			CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
			c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?", new String[] { getString(R.string.app_name) }, null);
			if (c != null && c.getCount() > 0) {
				hasShortCut = true;
			}
		}
		// Closes whichever cursor is still open; in the match branch the first one was already
		// closed before being replaced.
		if (c != null) {
			c.close();
		}
		return hasShortCut;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onDestroy() {
		// The client exists only if a location was requested, so the null check covers splash runs
		// that never located.
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(mLocationReceiver);
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	private void startLocation(boolean isFullScreen) {
		// 定位初始化
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationReceiver = new MainSplashActivity.LocationReceiver(isFullScreen);
		mLocationClient.registerLocationListener(mLocationReceiver);
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(tempMode);
		option.setCoorType(tempcoor);
		// With a 5000 ms scan span the SDK keeps reporting every five seconds until the receiver
		// stops it.
		option.setScanSpan(5000);
		// Address lookup must be on, or getCity() and hasAddr() in the receiver have nothing to
		// return.
		option.setIsNeedAddress(true);

		mLocationClient.setLocOption(option);
	}

	public class LocationReceiver implements BDLocationListener {
		/**
		 * Chooses the next step after locating: the full-screen ad flow when true, the login ad
		 * flow when false.
		 */
		private boolean isFullScreen;

		public LocationReceiver(boolean isFullScreen) {
			this.isFullScreen = isFullScreen;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored and the client keeps running, so the next scan five
			// seconds later gets another try.
			if (location == null) {
			} else {
				// Stops scanning at the first real result so that only one navigation takes place.
				mLocationClient.stop();
				Intent intent = null;
				if (location.hasAddr() && !TextUtils.isEmpty(location.getCity())) {
					HjmsApp.getInstance().setLongitude(location.getLatitude());
					HjmsApp.getInstance().setLatitude(location.getLongitude());
					String city = location.getCity();
					if (!TextUtils.isEmpty(city)) {
						// Normalises the city name to end in "市", e.g. "上海" becomes "上海市".
						String cc = city.substring(city.length() - 1, city.length());
						if (!"市".equals(cc)) {
							city = city + "市";
						}
						// The normalized name becomes the local city used by the ad flows that
						// follow.
						app.setLocalCity(city);
						if (isFullScreen) {
							showFullScreenAd();
						} else {
							showLoginAd();
						}
					}
				} else {
					// Without an address or city name, the full-screen flow opens city selection
					// only when no city name is stored. Otherwise it goes straight to the main
					// screen. The login flow always opens the login screen.
					if (isFullScreen) {
						if (StringUtils.isEmpty(app.getCityName())) { // 没有城市，进入选择城市列表
							intent = new Intent(context, SelectCityActivity.class);
							showTitle("定位失败");
						} else {
							intent = new Intent(context, MainActivity.class);
						}
					} else {
						intent = new Intent(context, LoginActivity.class);
					}
					// Every branch here sets intent, so launch always gets a destination and the
					// splash closes.
					launch(intent);
					finish();
				}
			}
		}
	}
}
