/*
 * Runs the login screen: it pre-fills the last stored mobile number and avatar from the
 * "loginInfo" preferences, checks the typed phone and password, and sends a "dologin" request
 * through NetManager when the login button is tapped. The login flow ends in LocationReceiver. The
 * activity stores the login response in loginResult and the list of served cities in cityList, and
 * the receiver reads both on the first location fix. It then chooses between the password-change,
 * main and city-selection screens. A static instance reference gives outside code access to the
 * live activity.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.City;
import com.alralix.hjms.model.LoginInfoResponse;
import com.alralix.hjms.model.UpdateResponse;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.RoundImageView;
import com.alralix.hjms.view.ShakeDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ImageOptions {

	View telephoneLayout;
	EditText phoneInput;
	View passwordLayout;
	private String mobile;
	private String photoUrl;
	private Button loginButton;
	private EditText passwordInput;
	private ImageButton passwordToggle;
	/**
	 * Starts true; on the first toggle tap the password is shown as plain text and the flag turns
	 * false, and the next tap masks it again.
	 */
	private boolean passwordVisible = true;
	private TextView forgetPwdView;
	private TextView registerView;
	/**
	 * LocationReceiver dereferences this without a null check, so it must be set before a location
	 * fix arrives.
	 */
	LoginInfoResponse loginResult;
	RoundImageView avatarView;
	private Dialog dialog;
	private ShakeDialog shakeDialog;
	/**
	 * Set in onCreate and cleared in onDestroy only when it still points at this activity.
	 */
	public static LoginActivity instance;
	String phone, password;
	private HttpUtils httpUtils;
	NetManager requestManager = new NetManager();
	PreferenceHelper loginPrefs,hostPrefs;

	public static LoginActivity getInstance() {
		return instance;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setGestureEnabled(false);
		instance=this;
		loginPrefs = new PreferenceHelper(context, "loginInfo");
		hostPrefs = new PreferenceHelper(context, "getHost");

		initViews();
		initListeners();
	}

	/**
	 * 获取当前APP的版本号
	 */
	public int getVersionCode(Context context) {
		// Stays 0 when the package manager cannot find this app's own package, so callers get 0
		// instead of an exception.
		int versionCode = 0;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public void initViews() {
		avatarView = (RoundImageView) findTypedView(R.id.iv_login);
		phoneInput = (EditText) findTypedView(R.id.et_telephone);
		passwordInput = (EditText) findTypedView(R.id.et_password);
		forgetPwdView = (TextView) findTypedView(R.id.tv_forgetpwd);
		registerView = (TextView) findTypedView(R.id.tv_nowregister);
		loginButton = (Button) findTypedView(R.id.btn_login);
		passwordToggle = (ImageButton) findTypedView(R.id.ib_password_show);// 控制密码显示的按钮
		phoneClearButton = (ImageView) findTypedView(R.id.login_number_cancel);// 清除手机号的按钮
		telephoneLayout = findTypedView(R.id.v_login_telephone);
		passwordLayout = findTypedView(R.id.v_login_password);

		// The stored number is held without spaces; the block below adds the display spacing.
		mobile = loginPrefs.getString("mobile", "");
		photoUrl = loginPrefs.getString("photoAdd", "");
		if (!TextUtils.isEmpty(photoUrl)) {
			ImageLoader.getInstance().displayImage(photoUrl, avatarView,
					myIconOptions, activityHelper);
		}

		// 如果手机号不为空，手机号为之前储存的值，并改变其格式
		if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
			// Splits the digits into groups of 3, 4 and the rest, for example "12345678901"
			// becomes "123 4567 8901". Numbers shorter than 11 characters are not shown at all.
			phoneInput.setText(mobile.substring(0, 3) + " "
					+ mobile.substring(3, 7) + " "
					+ mobile.substring(7, mobile.length()));
		}
		// 判断删除按钮是否显示
		if (phoneInput.getText().toString() == null
				|| phoneInput.getText().toString().equals("")) {
			// The clear button is shown only while the phone field holds text, and the text
			// watcher is expected to keep it in step afterwards.
			phoneClearButton.setVisibility(View.INVISIBLE);
		} else {
			phoneClearButton.setVisibility(View.VISIBLE);
		}
		// 将光标设置在手机号的输入框的最后
		CharSequence text = phoneInput.getText();
		// Moves the cursor to the end of the pre-filled number so typing continues after it.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	// 绑定事件监听器
	public void initListeners() {
		forgetPwdView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		phoneInput.addTextChangedListener(phoneWatcher);
		phoneClearButton.setOnClickListener(new LoginClearClickListener(this));
		phoneInput.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
		passwordInput.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
	}

	/**
	 * Sends the account and password as plain request parameters with "validepassword" set to "1".
	 * The same principal and password are also handed to the response callback.
	 */
	public void login(String principal, String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "dologin");
		params.put("principal", principal);// 用户账号
		params.put("password", password);
		params.put("validepassword", "1");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(LoginInfoResponse.class,
				new LoginRequestCallback(this, principal, password), this, true, false));
	}

	/**
	 * Reads the phone and password fields, which only the login-button branch of onClick fills in,
	 * so calling this before a validated tap sends nulls.
	 */
	public void doLogin(){
		login(phone, password);
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ib_password_show: {
			// Switches between plain and masked display and swaps the toggle icon to match.
			if (passwordVisible) {
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordToggle.setBackgroundResource(R.mipmap.icon_pwd_show);
				passwordVisible = false;
			} else {
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordToggle.setBackgroundResource(R.mipmap.icon_pwd_hide);
				passwordVisible = true;
			}
			
			// Puts the cursor back at the end of the password after the display method changes.
			CharSequence text = passwordInput.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			break;
		}
		case R.id.btn_login://登录点击事件
			// Spaces are removed so the formatted "123 4567 8901" becomes 11 digits before the
			// length check. The checks run in this order: empty phone, fewer than 11 digits, empty
			// password, password shorter than 6. The first check that fails shows its prompt and
			// stops.
			phone = phoneInput.getText().toString().replace(" ", "").trim();
			password = passwordInput.getText().toString();
			if (StringUtils.isEmpty(phone)) {
				showTitle("请输入手机号");
			} else if (phone.length() < 11) {
				showTitle("请输入正确格式手机号");
			} else if (StringUtils.isEmpty(password)) {
				showTitle("请输入密码");
			} else if (password.length() < 6) {
				showTitle("请输入6到20位的密码");
			} else {
				if (!NetManager.isNetworkAvailable(this)) {
					showNetworkError();
				} else {
					// Reached only when every check passes and a network is available; stored user
					// info is cleared before the new request is sent.
					clearUserInfo();
					doLogin();
				}
			}
			break;
		case R.id.tv_forgetpwd:
			Intent intent = new Intent(LoginActivity.this,
					ForgetPasswordActivity.class);
			// Tells the next screen it was opened from login with "from" = "2". The phone is
			// passed only when it has exactly 11 digits after the spaces are removed.
			intent.putExtra("from", "2");
			phone = phoneInput.getText().toString().replace(" ", "").trim();
			if (phone.length() == 11) {
				intent.putExtra("phone", phone);
			}
			launch(intent);
			break;
		case R.id.tv_nowregister:
			launch(new Intent(this, RegisterActivity.class));
			break;
		}
	}

	/**
	 * Creates a new HttpUtils on each call and sends a GET whose response goes to
	 * LoginUrlCallback.
	 */
	public void fetchHost() {
		httpUtils=new HttpUtils();
				httpUtils.send(
						HttpRequest.HttpMethod.GET,
						"http://gw.appserver.example/api/",
						new LoginUrlCallback(this));
	}

	public void onDestroy() {
		// locationClient is null unless initLocation ran. The listener is unregistered and the
		// client stopped before super.onDestroy so no fix is delivered to a finished activity.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationReceiver);
			locationClient.stop();
		}
		// A newer LoginActivity may already have replaced the static reference, so it is cleared
		// only when it is still this one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Sends the city-list request, and LoginCodeCallback receives the response; cityList is what
	 * LocationReceiver later matches against.
	 */
	final void loadCityList() {// 加载城市列表信息

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/findCityList");
		NetManager.create().sendRequest(params,
				new NetManager.ApiCallback(StringDataResponse.class,
						new LoginCodeCallback(this), this, false, false));
	}

	/**
	 * Registers the receiver on a new client and sets high-accuracy mode, gcj02 coordinates, a
	 * 5000 ms scan interval and address lookup. Address lookup supplies the city name the receiver
	 * needs.
	 */
	final void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationReceiver = new LocationReceiver();
		locationClient.registerLocationListener(locationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	/**
	 * Back finishes the activity and reports the key as consumed; every other key returns false
	 * without reaching the superclass handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			consumed = true;
		}
		return consumed;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page-level analytics start here and end in onPause, keyed by className.
		MobclickAgent.onPageStart(className);
		MobclickAgent.onResume(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(className);
		MobclickAgent.onPause(this);
	}

	ImageView phoneClearButton;
	/**
	 * Created during field initialisation with this activity, before onCreate attaches it to the
	 * phone field.
	 */
	private TextWatcher phoneWatcher = new LoginPhoneTextWatcher(this);

	public class LocationReceiver implements BDLocationListener {

		/**
		 * Stops the client on the first non-null fix, so each start routes at most once. Fixes
		 * that arrive after onDestroy has run are ignored because the client is then checked for
		 * null.
		 */
		public void onReceiveLocation(BDLocation location) {
			if (null != location && locationClient !=null) {
				locationClient.stop();
				if (location.hasAddr() && !TextUtils.isEmpty(location.getCity())) {
					HjmsApp.getInstance().setLongitude(location.getLatitude());
					HjmsApp.getInstance().setLatitude(location.getLongitude());
					String currentCity = location.getCity();
					if (!TextUtils.isEmpty(currentCity)) {
						// Appends the trailing 市 character when missing, so a name like "X"
						// becomes "X市" and can equal the names in cityList.
						String last = currentCity.substring(currentCity.length() - 1, currentCity.length());
						if (!"市".equals(last)) {
							currentCity += "市";
						}
						boolean isOpenApp = false;
						int cityListSize = cityList.size();
						// The loop does not break, so if several entries share the name, the last
						// one sets the app's local city id, name and coordinates.
						for (int i = 0; i < cityListSize; i++) {
							if (currentCity.equals(cityList.get(i).getName())) {
								isOpenApp = true;
								app.setLocalCityId(cityList.get(i).getCityId());
								app.setLocalCity(currentCity);
								app.setCityLatitude(cityList.get(i).getLatitude());
								app.setCityLongitude(cityList.get(i).getLongitude());
							}
						}
						// An illegal password takes priority over city matching: login status is
						// reset and the password screen opens with "from" = "3". This activity is
						// not finished in that case.
						if (!loginResult.getData().getPasswordLegal()) {
							showTitle("您的密码过于简单，为了您的账户安全，请及时修改密码");
							loginPrefs.putBoolean("loginstatus", false);
							Intent intent = new Intent(context,ForgetPasswordActivity.class);
							intent.putExtra("from", "3");
							intent.putExtra("isOpenCity", isOpenApp);
							intent.putExtra("cityListSize", cityList.size());
							launch(intent);
						} else {
							// A matched city goes straight to the main screen. Otherwise city
							// selection opens, with "isOpenCity" added only when cityList is not
							// empty.
							if (isOpenApp) {
								Intent intent = new Intent(context, MainActivity.class);
								intent.putExtra("login", true);// 登录成功置为true
								launch(intent);
								finish();
							} else {
								Intent intent = new Intent(context,SelectCityActivity.class);
								if (cityList.size() != 0) {
									intent.putExtra("isOpenCity", "openCity");
								}
								launch(intent);
								finish();
							}
						}
					}
				} else {
					// Without an address or city name, routing uses the app's stored city name and id.
					if (!loginResult.getData().getPasswordLegal()) {
						showTitle("您的密码过于简单，为了您的账户安全，请及时修改密码");
						loginPrefs.putBoolean("loginstatus", false);
						Intent intent = new Intent(context,ForgetPasswordActivity.class);
						intent.putExtra("from", "4");
						intent.putExtra("cityName", app.getCityName());
						intent.putExtra("cityId", app.getCityId());
						launch(intent);
					} else {
						Intent intent;
						// Both a non-empty city name and a non-zero city id are needed to skip
						// city selection.
						if (!TextUtils.isEmpty(app.getCityName()) && app.getCityId() != 0) {
							intent = new Intent(context, MainActivity.class);
							launch(intent);
							finish();
						} else {// 定位城市失败
							intent = new Intent(context, SelectCityActivity.class);
							launch(intent);
							showTitle("定位失败");
							finish();
						}
					}
				}
			}
		}
	}

	/**
	 * 百度地图定位业务类
	 */
	LocationClient locationClient;
	/**
	 * 百度经纬度回调接收类
	 */
	private LocationReceiver locationReceiver;
	/**
	 * 百度坐标系
	 */
	private String coordType = "gcj02";
	/**
	 * 百度定位模式
	 */
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	/**
	 * 用户数据
	 */
	UserInfo appData = HjmsApp.getInstance().getUserData();
	/**
	 * Starts empty; if no city list is ever loaded, no located city can match and routing falls
	 * through to city selection.
	 */
	List<City> cityList = new ArrayList<City>();
	private UpdateResponse cityInfo;
}
