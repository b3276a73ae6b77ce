/*
 * Application singleton that starts the app's libraries and holds process-wide state shared by all
 * screens. The constructor and onCreate both store the instance, and onCreate installs the toast
 * helper, which also creates userData, before reading config and starting push, location, update,
 * crash reporting and HTTP. Session data such as the user, token, building lists and adapters sits
 * in fields with lazy getters, while city settings go to a per-user preference file named by the
 * user id plus "cityName". A Baidu location listener writes the local city back through
 * setLocalCity, and activities register in a list so they can be finished together.
 */
package com.alralix.hjms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.common.net.http.config.ApiConfig;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.UpgradeKeys;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.chat.UpdateChecker;
import com.alralix.hjms.db.DbOperator;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.model.building.FailBuilding;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.report.ReportManager;
import com.alralix.hjms.util.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HjmsApp extends Application implements AppConstants, UpgradeKeys {

    public final static String NOTIFY_ACTION = "com.alralix.hjms.NOTIFY_ACTION";
    public static final String MESSAGE_DETAIL_ACTION = "message_detail_action";
    /**
     * Created in onCreate on the main thread, so it posts to the main looper; it is null before
     * onCreate.
     */
    private static Handler mainHandler;
    static HjmsApp instance;
    /**
     * Holds each registered activity at most once, compared by reference.
     */
    private ArrayList<Activity> activityStack = new ArrayList<Activity>();
    /**
     * Filled lazily by getDownloadTasks; DownloadHandler passes this map to the menu adapter on
     * arg1 code 2.
     */
    public Map<String, BaseDownLoadFragment.DownloadState> downloadTasks;
    private String locationCoordType = "gcj02"; // 百度定位的坐标系
    private LocationClient locationClient;
    /**
     * Both stay null until a location with an address arrives or a setter runs.
     */
    private Double latitude;
    private Double longitude;
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private LocationListener locationListener;

    /*静态用户数据**/
    private UserInfo userData;
    private List<FastReportBuildingBean> recentList;
    private List<FastReportBuildingBean> topList;
    private List<FailBuilding> favoriteList;
    private List<Building> estates;
    /**
     * The city getters prefer the per-user preference file; these fields are the fallback when the
     * user id is 0 or a stored value is empty.
     */
    private String localCity;
    private int localCityId;
    private String selectCity;
    private int selectCityId;
    private String lastCity;
    private String cityLatitude;
    private String cityLongitude;
    private int cityId;
    private String cityName;
    private String token;
    private DbOperator database;
    private BuildingListAdapter menuAdapter;
    private UpdateChecker requestManager;
    /**
     * Rebuilt on each city getter and setter call, so it always points at the file for the current
     * user id.
     */
    private PreferenceHelper cityPreferences;
    /**
     * Given to the UpdateChecker built in getRequestManager.
     */
    private Handler uiHandler = new AppUpdateCheckHandler(this);
    private RadioGroup tabGroup;
    boolean locked = false;

    public boolean initialized = false;
    private boolean ready = false;

    /**
     * Runs before attachBaseContext and onCreate, so getInstance() is non-null from the moment the
     * system builds the Application.
     */
    public HjmsApp() {
        instance = this;
    }

    /**
     * Never returns null: an empty UserInfo is created on first use and kept until setUserData
     * replaces it.
     */
    public UserInfo getUserData() {
        if (userData == null) {
            userData = new UserInfo();
        }
        return userData;
    }

    public void setUserData(UserInfo userData) {
        this.userData = userData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, BaseDownLoadFragment.DownloadState> getDownloadTasks() {
        // Lazy creation lets callers add entries without a null check; after
        // setDownloadTasks(null) the next call starts a fresh empty map.
        if (downloadTasks == null) {
            downloadTasks = new HashMap<String, BaseDownLoadFragment.DownloadState>();
        }
        return downloadTasks;
    }

    public void setDownloadTasks(Map<String, BaseDownLoadFragment.DownloadState> downloadTasks) {
        this.downloadTasks = downloadTasks;
    }

    public String getLastCity() {
        return lastCity;
    }

    public void setLastCity(String lastCity) {
        this.lastCity = lastCity;
    }

    public List<FastReportBuildingBean> getRecentList() {
        // Same lazy pattern as the other list getters: an empty ArrayList on first call, and a new
        // one again after null is set.
        if (recentList == null) {
            recentList = new ArrayList<FastReportBuildingBean>();
        }
        return recentList;
    }

    public void setRecentList(List<FastReportBuildingBean> recentList) {
        this.recentList = recentList;
    }

    public List<FailBuilding> getFavoriteList() {
        if (favoriteList == null) {
            favoriteList = new ArrayList<FailBuilding>();
        }
        return favoriteList;
    }

    public void setFavoriteList(List<FailBuilding> favoriteList) {
        this.favoriteList = favoriteList;
    }

    public List<FastReportBuildingBean> getTopList() {
        if (topList == null) {
            topList = new ArrayList<FastReportBuildingBean>();
        }
        return topList;
    }

    public void setTopList(List<FastReportBuildingBean> topList) {
        this.topList = topList;
    }

    public BuildingListAdapter getMenuAdapter() {
        if (menuAdapter == null) {
            // Built with a null data list and the application context rather than an activity.
            menuAdapter = new BuildingListAdapter(getApplicationContext(), null);
        }
        return menuAdapter;
    }

    public void setMenuAdapter(BuildingListAdapter menuAdapter) {
        this.menuAdapter = menuAdapter;
    }

    public RadioGroup getTabGroup() {
        return tabGroup;
    }

    public void setTabGroup(RadioGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installed here, before onCreate, so classes in secondary dex files can load during the
        // rest of startup.
        super.attachBaseContext(base);
        //解决单DEX-65535限制问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        mainHandler = new Handler();
        if (!AppConfig.debug) {
        }

        // 初始化百度地图
        SDKInitializer.initialize(this);

        // 自定义Toast
        initToastHelper();

        //初始化配置
        AppConfig.initConfig();
        // Everything from here on runs after AppConfig.initConfig(); initPush,
        // initExceptionReporter and initHttp read AppConfig.debug or AppConfig.serverUrl.
        clearHeadImage();
        initImageLoader();
        // 推送
        initPush();
        // 定位
        initLocation();

        initUpdateService();

        //错误报告
        initExceptionReporter();

        initAnalytics();

        initHttp();
    }

    private void initHttp() {
        // The trailing slash lets relative API paths be appended straight to the server URL.
        ApiConfig.init(AppConfig.serverUrl + "/", this);
    }

    private void initAnalytics() {
        NetManager.create();
    }

    private void initExceptionReporter() {
        // Uploading is switched on exactly when AppConfig.debug is true, and is set before init.
        ReportManager.setUploadEnabled(AppConfig.debug);
        ReportManager.init(getApplicationContext(), AppConfig.serverUrl + "/api/exception/addException", null);
    }

    public void initUpdateService() {
        // Sets up the ChatProxy singleton that loginChat later logs in through.
        ChatProxy.getInstance().init(this, true);
    }

    /**
     * 登录IM聊天系统
     */
    public void loginChat(Context context) {
        // Sets the chat username to null, then logs in with the credentials from the current
        // user's getEasemobUsers(); the outcome goes to a ChatConnectListener holding this app and
        // the caller's context.
        ChatProxy.getInstance().setUsername((String) null);
        String username = getUserData().getUser().getEasemobUsers().getUsername();
        String password = getUserData().getUser().getEasemobUsers().getPassword();
        ChatProxy.getInstance().login(context, username, password, new ChatConnectListener(this, context));
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean mReady) {
        this.ready = mReady;
    }

    public String getLocalCity() {
        // A user with a non-zero id reads localCity from their own preference file, with the field
        // as default; id 0 uses only the field. Needs userData to exist, which initToastHelper
        // arranges in onCreate.
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            return cityPreferences.getString("localCity", localCity);
        } else {
            return localCity;
        }
    }

    public void setLocalCity(String localCity) {
        // Writes the preference only for a non-zero user id but always updates the field, so an
        // id-0 session keeps the value in memory only.
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            cityPreferences.putString("localCity", localCity);
        }
        this.localCity = localCity;
    }

    public int getLocalCityId() {
        // Unlike getLocalCity, the stored default is 0 rather than the field, so a logged-in user
        // with nothing stored gets 0.
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            return cityPreferences.getInt("localCityId", 0);
        } else {
            return localCityId;
        }
    }

    public void setLocalCityId(int localCityId) {
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            cityPreferences.putInt("localCityId", localCityId);
        }
        this.localCityId = localCityId;
    }

    public String getCityLatitude() {
        // No user-id check here: with id 0 this reads the file "0cityName". Missing keys and
        // stored empty strings both come back as "0.0".
        cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
        cityLatitude = cityPreferences.getString("CityLatitude", "0.0");
        if (TextUtils.isEmpty(cityLatitude)) {
            return "0.0";
        }
        return cityLatitude;
    }

    public void setCityLatitude(String cityLatitude) {
        // Always writes, even for user id 0, unlike the local and selected city setters.
        cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
        cityPreferences.putString("CityLatitude", cityLatitude);
        this.cityLatitude = cityLatitude;
    }

    public String getCityLongitude() {
        // Same rules as getCityLatitude: no id check, and "0.0" for missing or empty values.
        cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
        cityLongitude = cityPreferences.getString("CityLongitude", "0.0");
        if (TextUtils.isEmpty(cityLongitude)) {
            return "0.0";
        }
        return cityLongitude;
    }

    public void setCityLongitude(String cityLongitude) {
        cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
        cityPreferences.putString("CityLongitude", cityLongitude);
        this.cityLongitude = cityLongitude;
    }

    public String getCityName() {
        // When stored cityName is empty the chain is stored selectCity, then the selectCity field,
        // then stored localCity, then the localCity field, which may be null. E.g. a user with id
        // 0 and only a location fix gets the localCity field set by the listener.
        cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
        cityName = cityPreferences.getString("cityName", "");
        if (TextUtils.isEmpty(cityName)) {
            if (!TextUtils.isEmpty(cityPreferences.getString("selectCity", ""))) {
                return cityPreferences.getString("selectCity", "");
            } else if (!TextUtils.isEmpty(selectCity)) {
                return selectCity;
            } else if (!TextUtils.isEmpty(cityPreferences.getString("localCity", ""))) {
                return cityPreferences.getString("localCity", "");
            } else {
                return localCity;
            }
        }
        return cityName;
    }

    public int getCityId() {
        // Falls back from stored cityId to stored selectCityId to stored localCityId and returns 0
        // if all are 0; the in-memory id fields are not consulted.
        cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
        cityId = cityPreferences.getInt("cityId", 0);
        if (cityId == 0) {
            if (cityPreferences.getInt("selectCityId", 0) != 0) {
                return cityPreferences.getInt("selectCityId", 0);
            } else if (cityPreferences.getInt("localCityId", 0) != 0) {
                return cityPreferences.getInt("localCityId", 0);
            }
        }
        return cityId;
    }

    public void setCityId(int cityId) {
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            cityPreferences.putInt("cityId", cityId);
        }
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            cityPreferences.putString("cityName", cityName);
        }
        this.cityName = cityName;
    }

    public String getSelectCity() {
        // Logged-in users read the stored value with the field as default; id 0 uses only the
        // field.
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            return cityPreferences.getString("selectCity", selectCity);
        } else {
            return selectCity;
        }

    }

    public void setSelectCity(String selectCity) {
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            cityPreferences.putString("selectCity", selectCity);
        }
        this.selectCity = selectCity;
    }

    public int getSelectCityId() {
        // Like getLocalCityId, a logged-in user with nothing stored gets 0, not the field.
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            return cityPreferences.getInt("selectCityId", 0);
        } else {
            return selectCityId;
        }

    }

    public void setSelectCityId(int selectCityId) {
        if (userData.getUser().getId() != 0) {
            cityPreferences = new PreferenceHelper(getApplicationContext(), userData.getUser().getId() + "cityName");
            cityPreferences.putInt("selectCityId", selectCityId);
        }
        this.selectCityId = selectCityId;
    }

    public List<Building> getEstates() {
        // No lazy creation: returns null until setEstates is called.
        return estates;
    }

    public void setEstates(List<Building> estates) {
        this.estates = estates;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private void initLocation() {

        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationListener();
        // The listener is registered before start() so the first fix reaches it.
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();

        //可选，设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(locationMode);
        //可选，设置返回经纬度坐标类型
        option.setCoorType(locationCoordType);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(5 * 1000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        // Requests repeat every 5000 ms until the listener stops the client on its first non-null
        // result.
        locationClient.start();

    }

    private void clearHeadImage() {
        // commit() writes synchronously, so the "head.png" entry in the "myApp" preferences is
        // gone before startup continues.
        getSharedPreferences("myApp", Context.MODE_PRIVATE).edit().remove("head.png").commit();
    }

    private void initToastHelper() {
        // Must run before any ToastHelper.display call, since display uses the Toast and TextView
        // created here; the next line also makes userData non-null for the city methods.
        getToastHelper().initToast(instance);
        userData = getUserData();
    }

    public UpdateChecker getRequestManager() {
        // One UpdateChecker is built on first call and reused after that.
        if (requestManager == null) {
            requestManager = new UpdateChecker(uiHandler);
        }
        return requestManager;
    }

    public static HjmsApp getInstance() {

        return instance;

    }

    public static Context getAppContext() {
        // Requires instance to be set already, or this throws NullPointerException.
        return instance.getApplicationContext();
    }

    public void addActivity(Activity atv) {
        // Compares by reference, so the same activity is never added twice.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) == atv)
                return;
        }
        activityStack.add(atv);
    }

    public void removeActivity(Activity atv) {
        // Removes only the first identical entry, which is the only one because addActivity blocks
        // duplicates.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) == atv) {
                activityStack.remove(i);
                return;
            }
        }
    }

    public ToastHelper getToastHelper() {
        // Returns the single enum constant, so every caller shares one Toast.
        return ToastHelper.builder;
    }

    /**
     * synchronized so that concurrent first calls here create only one DbOperator reference.
     */
    public synchronized DbOperator getDatabase() {
        if (database == null) {
            database = DbOperator.getInstance(this);
        }
        return database;
    }

    private void initImageLoader() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
    }

    private void initPush() {
        JPushInterface.setDebugMode(AppConfig.debug);
        JPushInterface.init(this);
    }

    public String getCacheDirectory() {
        // Gives the external storage root when it is mounted, otherwise "/data/data/" plus the
        // package name; HouseDownloadCallback builds its building cache paths under this.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            return Environment.getExternalStorageDirectory()
                    .toString();
        } else {
            return "/data/data/" + instance.getPackageName();
        }

    }

    public void finishActivitiesExceptLogin() {
        // Finishes each tracked activity except the current LoginActivity instance, without
        // removing any of them from the list.
        for (Activity activity : activityStack) {
            if (LoginActivity.getInstance() != activity) {
                activity.finish();
            }
        }
    }

    public Boolean hasOrganization() {
        // True when the user's organisation id is non-zero; needs userData with a user and an
        // organisation.
        if (0 != userData.getUser().getOrg().getId()) {
            return true;
        }
        return false;
    }

    public Boolean isMobileHidden() {
        //如果处于隐藏模式
        if (0 == userData.getUser().getOrg().getMobileVisable()) {
            return true;
        }
        return false;
    }

    /**
     * Receives results from the client started in initLocation.
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results are ignored and the client keeps polling.
            if (location != null) {
                // 停止定位
                locationClient.stop();
                // The client is stopped on the first non-null result even if it has no address, in
                // which case nothing is stored.
                if (location.hasAddr()) {
                    // 注意：纬度存入 longitude，经度存入 latitude
                    HjmsApp.getInstance().setLongitude(location.getLatitude());
                    HjmsApp.getInstance().setLatitude(location.getLongitude());
                    String city = location.getCity();
                    if (!TextUtils.isEmpty(city)) {
                        // Appends the character 市 when it is missing, e.g. "上海" becomes "上海市"; the
                        // isEmpty check above keeps length minus 1 a valid index.
                        if (!"市".equals(city.substring(city.length() - 1,
                                city.length()))) {
                            city = city + "市";
                        }
                        // setLocalCity also saves the city to the preference file for a logged-in
                        // user.
                        HjmsApp.this.setLocalCity(city);
                    }
                }
            }
        }
    }

    /**
     * Enum singleton holding one reusable custom Toast; its fields stay null until initToast runs.
     */
    public enum ToastHelper {
        builder;

        private Toast toast;
        private View toastView;
        private TextView messageView;

        /**
         * Description：初始化Toast
         */
        private void initToast(Context mcontext) {

            // Inflated with no parent view; the toast is then centred at offset 0,0.
            toastView = LayoutInflater.from(mcontext).inflate(
                    com.alralix.hjms.R.layout.toast, null);
            messageView = (TextView) toastView
                    .findViewById(com.alralix.hjms.R.id.tv_toast);
            toast = new Toast(mcontext);
            toast.setView(toastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        /**
         * Description：显示Toast
         */
        public void display(CharSequence text, int duration) {
            // Empty text shows nothing and leaves any earlier toast as it is.
            if (text.length() != 0) {
                messageView.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        }

        public void display(int text, int duration) {
            // A resource id of 0 is treated as no text.
            if (text != 0) {
                messageView.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        }
        /**
         * The no-argument overload cancels the shared toast instead of showing one.
         */
        public void display() {
            toast.cancel();
        }

        public Toast getToast() {
            return toast;
        }
    }
}
