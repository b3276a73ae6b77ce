/*
 * Shows the building (estate) list for one city, with a filter bar of area, price, acreage and a
 * "more" popup of feature, property, bedroom and car grids. The view is inflated once; initData
 * resolves the city from per-user preferences, binds views and adapters, clears the filters and
 * fills the list from a cached JSON file on a background task. Filter state lives in int fields
 * where -1 means unset, plus strings where empty means unset. requestBuildingList turns each set
 * filter into a POST parameter and sends it through NetManager to a callback that holds this
 * fragment. A broadcast receiver, registered in onStart and unregistered in onStop, stores a newly
 * picked city and restarts the search through resetSearch.
 */
package com.alralix.hjms.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseDownLoadFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.HouseAroundActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.SearchBuildingActivity;
import com.alralix.hjms.activity.SelectCityActivity;
import com.alralix.hjms.adapter.SysDicListAdapter;
import com.alralix.hjms.adapter.AreaListAdapter;
import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.adapter.CategoryCountAdapter;
import com.alralix.hjms.adapter.FeatureSelectAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.adapter.MoreSelectAdapter;
import com.alralix.hjms.adapter.RoomSelectAdapter;
import com.alralix.hjms.adapter.SearchAutoAdapter;
import com.alralix.hjms.adapter.SearchSuggestionAdapter;
import com.alralix.hjms.adapter.TagSelectAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.bean.house.Area;
import com.alralix.hjms.bean.house.BedroomItem;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.DistrictList;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.IdName;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.PropertyDic;
import com.alralix.hjms.bean.house.PlateInfo;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.events.IntentKeys;
import com.alralix.hjms.events.TrackingIds;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.XListViewAndSwipeMenuHouse;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own click listener for every header, filter and guide view wired in
 * initViews, and the list's pull listener, so onRefresh and onLoadMore come from the list view.
 */
public class HouseFragment extends BaseDownLoadFragment implements View.OnClickListener, TrackingIds, IntentKeys, BuildingFiles
        , XListViewAndSwipeMenuHouse.XListViewAndSwipeMenuHouseListListener {
    /**
     * Same text as the preferences file name opened for historyPrefs in initData.
     */
    public static final String searchHistoryKey = "search_history";
    /**
     * Static and assigned in initData as the user's mobile plus "_selected_city", so each user
     * gets a separate preferences file for the chosen city; a value M gives the file
     * "M_selected_city".
     */
    public static String selectedCityKey;
    /**
     * Keys 86 to 89 name entries inside cityPrefs; the coordinate entries are strings and "0.0" is
     * read as "not set" by refreshCityInfo.
     */
    public static String cityIdKey = "cityId_sp";
    public static String cityNameKey = "cityName_sp";
    public static String cityLatitudeKey = "cityLatitude_sp";
    public static String cityLongitudeKey = "cityLongtitude_sp";

    private static final String TAG = "HouseFragment";
    private static final int PAGE_SIZE = 20;

    private ImageView searchButton;
    private ImageView mapButton;
    /**
     * Raw text from the price edit boxes; empty means no bound, and validatePriceRange may
     * rewrite, swap or clear both before a request.
     */
    String priceMin, priceMax;
    List<FirstClassItem> districtList;
    List<SecondClassItem> platList;
    /**
     * Plate list put into the right column when the "all districts" row is chosen in
     * onAreaSelected.
     */
    List<SecondClassItem> fallbackPlatList;
    LeftMenuAdapter districtAdapterAlt;
    private ArrayList<Area> areaItems;
    ArrayList<SysDic> featureItems;
    ArrayList<PriceOption> priceItems;
    ArrayList<SysDic2> acreageItems;
    ArrayList<PropertyDic> propertyItems;
    ArrayList<BedroomItem> bedroomItems;
    ArrayList<IdName> trystCarItems;
    private AreaListAdapter areaAdapter;
    MoreSelectAdapter featureAdapter;
    SearchSuggestionAdapter priceAdapter;
    SysDicListAdapter acreageAdapter;
    TagSelectAdapter propertyAdapter;
    RoomSelectAdapter bedroomAdapter;
    FeatureSelectAdapter trystCarAdapter;
    private LinearLayout priceLayout;
    LeftMenuAdapter districtPopupAdapter;

    CategoryCountAdapter platAdapter;

    /**
     * Request filters: -1 means the parameter is left out; for priceId, -2 is also left out, and 1
     * or 2 pick the up or down arrow on the price button.
     */
    int featureId;
    int acreageId;
    int priceId;

    XListViewAndSwipeMenuHouse houseListView;

    PopupWindow priceWindow;
    PopupWindow areaWindow;
    PopupWindow moreWindow;
    /**
     * Popupwindow 中的 listview
     */
    private ListView popupListView;
    private LinearLayout popupContentLayout;
    private RelativeLayout mainSelectPop;
    private View lineBottom;
    private LinearLayout popupBottomLayout;
    private View popupView;
    /**
     * 地区类型切换指示器
     */
    private TextView areaText;
    TextView featureText;
    TextView priceText;
    TextView squareText;

    private ImageView areaArrow;
    ImageView featureArrow;
    ImageView priceArrow;
    ImageView squareArrow;

    private LinearLayout jjtypeButton;
    private LinearLayout areaButton;
    private LinearLayout featureButton;
    private LinearLayout priceButton;
    private LinearLayout squareButton;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private Button priceConfirmButton;
    private PopupWindow popupWindow;
    private ListView leftList;
    private ListView rightList;
    private View darkView;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    private GridView featureGrid;
    private GridView wuyeGrid;
    private GridView roomGrid;
    private GridView carGrid;
    private RelativeLayout carRow;

    /**
     * Popupwindow中的重置确认button
     */
    private Button clearButton;
    private Button okButton;

    /**
     * Total from the parsed response page, shown as "共有N个楼盘" in the list header.
     */
    int totalCount;
    String estateCount;

    /**
     * bedroomId, districtId and platId use -1 for unset, while propertyId uses an empty string.
     */
    int bedroomId;
    String propertyId;
    private String cityName;
    int districtId;
    int platId;
    private RelativeLayout headerLayout;
    private TextView searchText;
    private SearchAutoAdapter searchAutoAdapter;
    String buildingName;
    private PreferenceHelper historyPrefs;
    private PreferenceHelper cityPrefs;

    private String userMobile;
    private int popupNum;
    private TextView titleText;
    LinearLayout noResultLayout;
    private TextView backToListText;
    LinearLayout buildingCountLayout;
    TextView buildingCountText;

    private ImageView cityArrow;
    private LinearLayout noWifiLayout;
    private Button refreshButton;
    /**
     * 0 means no city, and every request then omits the cityId parameter.
     */
    int cityId;
    private String trystCarEnable;

    /**
     * 详细定位坐标
     */
    private String latitude, longitude;
    String filterText;
    String pendingText;
    /**
     * Preferences file "isRefresh"; its "buildingPage" flag makes onResume start a pull refresh.
     */
    PreferenceHelper refreshPrefs;
    /**
     * Both are cleared by resetLoadFlags, and isLoaded reports true only once both are true.
     */
    boolean buildingLoaded;
    boolean searchLoaded;

    /**
     * 缓存搜索引导页的状态
     */
    private PreferenceHelper guidePrefs;
    /**
     * Progress through the first-run guide: values 0 and 1 show it, 2 means finished; each tap on
     * a guide text adds one.
     */
    private int guideStep;
    private int storedCityId;
    private LinearLayout.LayoutParams popupLayoutParams;
    private LinearLayout twoListLayout;
    /**
     * Compared with districtId in updatePlatList to decide whether the previous plate position is
     * restored.
     */
    int lastDistrictId;
    int lastPlatId;

    /**
     * Last parsed list response; onLoadMore asks its page whether another page exists.
     */
    SummaryListResponse buildingPage2;
    public BuildingListAdapter buildingAdapter;
    public List<Building> buildings;
    public List<Building> searchBuildings;
    private View listHeaderView = null;
    /**
     * 1-based page sent as pageNo; reset to 1 by onRefresh and by any request that is not a
     * load-more.
     */
    int pageNo = 1;
    int selectedTab = 0;
    /**
     * Set to 0 by resetFilters and by requestBuildingList; onRefresh only calls requestRecommend
     * when it is 1.
     */
    int searchMode = 0;
    /**
     * Reused for each district while parseSearchDistricts builds the plate rows, so after parsing
     * it holds the last district's plates.
     */
    List<PlateInfo> districtPlats = new ArrayList<>();
    /**
     * Each selected* field is a grid position in the more popup, -1 for none; the saved* twin is
     * the copy taken when that popup opens. selectedMoreId is the position in the car grid.
     */
    int selectedFeatureId = -1;
    int savedFeatureId = -1;
    int selectedMoreId = -1;
    int savedMoreId = -1;
    int selectedPropertyId = -1;
    int savedPropertyId = -1;
    int selectedBedroomId = -1;
    int savedBedroomId = -1;
    /**
     * trystCarId is the car filter sent as "trystCar"; the last* fields copy the four more-popup
     * request filters when the popup opens.
     */
    int trystCarId = -1;
    int lastTrystCarId = -1;
    int lastFeatureId = -1;
    String lastPropertyId = "";
    int lastBedroomId = -1;
    CityChangeReceiver cityChangeReceiver = new CityChangeReceiver();
    /**
     * Set to 4 for the price list and 3 for the acreage list by showFilterPopup, so one item
     * listener can tell which list was tapped.
     */
    int popupTab = 0;
    private TextWatcher minPriceWatcher = new AreaTextWatcher(this);//最低价判断
    private TextWatcher maxPriceWatcher = new HouseSearchTextWatcher(this);//最高价判断

    /**
     * Clears both flags so isLoaded returns false until both loads are marked again.
     */
    public void resetLoadFlags() {
        buildingLoaded = false;
        searchLoaded = false;
    }

    public boolean isLoaded() {

        return buildingLoaded && searchLoaded;
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<Building> buildings) {
        this.buildings = buildings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.house_fragment, container, false);
            initData();
            initViews();
            guidePrefs = new PreferenceHelper(app, "isFirstbuilding");
            guideStep = guidePrefs.getInt("isFirstbuilding", 0);
            // Any stored step other than 2 (finished) restarts the guide at 0 and shows the first
            // guide image on the host activity.
            if (guideStep != 2) {
                guideStep = 0;
                guidePrefs.putInt("isFirstbuilding", guideStep);
                ((MainActivity) hostActivity).guide1Layout.setVisibility(View.VISIBLE);
                ((MainActivity) hostActivity).guide1Layout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.a_guide5));
            } else
                ((MainActivity) hostActivity).guide1Layout.setVisibility(View.GONE);
            return rootView;
        }
    }

    @Override
    public void onStart() {
        // Registered here and unregistered in onStop, so city broadcasts are only handled while
        // the fragment is started.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.abel.action.broadcast");
        hostActivity.registerReceiver(cityChangeReceiver, filter);
        super.onStart();
    }

    @Override
    public void onResume() {
        // Re-reads the city each time the fragment resumes, so a city stored in preferences
        // elsewhere shows in the title; the "buildingPage" flag is only read here, not cleared.
        super.onResume();
        //更新城市信息
        refreshCityInfo();
        if (refreshPrefs.getBoolean("buildingPage", false)) {
            refreshList();
        }
    }

    /**
     * Order matters: cityPrefs needs selectedCityKey, which needs the user's mobile, and
     * refreshCityInfo reads cityPrefs; titleText is still null during that first call, so the
     * title is set right after the view is found. resetFilters must come after all header views
     * are found because it writes to them.
     */
    private void initData() {
        refreshPrefs = new PreferenceHelper(hostActivity, "isRefresh");
        historyPrefs = new PreferenceHelper(hostActivity, "search_history");

        // Requires logged-in user data; the mobile number becomes part of the per-user city
        // preferences file name.
        userMobile = HjmsApp.getInstance().getUserData().getUser().getMobile();
        selectedCityKey = userMobile + "_selected_city";
        cityPrefs =new PreferenceHelper(hostActivity,selectedCityKey);
        refreshCityInfo();

        lineBottom = rootView.findViewById(R.id.line_bottom);
        mainSelectPop = (RelativeLayout) rootView.findViewById(R.id.main_select_pop);
        titleText = (TextView) rootView.findViewById(R.id.tv_header_middle);
        titleText.setText(cityName);
        cityArrow = (ImageView) rootView.findViewById(R.id.select_city_arror);
        searchButton = (ImageView) rootView.findViewById(R.id.iv_search_button);
        mapButton = (ImageView) rootView.findViewById(R.id.iv_map_button);
        mapButton.setVisibility(View.VISIBLE);
        areaButton = (LinearLayout) rootView.findViewById(R.id.ll_area_button);
        areaText = (TextView) rootView.findViewById(R.id.tv_area);
        areaArrow = (ImageView) rootView.findViewById(R.id.iv_arrea_arror);
        featureButton = (LinearLayout) rootView.findViewById(R.id.ll_feature_button);
        featureText = (TextView) rootView.findViewById(R.id.tv_feature);
        featureArrow = (ImageView) rootView.findViewById(R.id.iv_feature_arror);
        squareButton = (LinearLayout) rootView.findViewById(R.id.ll_square_button);
        squareText = (TextView) rootView.findViewById(R.id.tv_square);
        squareArrow = (ImageView) rootView.findViewById(R.id.iv_square_arror);
        priceButton = (LinearLayout) rootView.findViewById(R.id.ll_price_button);
        priceText = (TextView) rootView.findViewById(R.id.tv_price);
        priceArrow = (ImageView) rootView.findViewById(R.id.iv_price_arror);
        houseListView = (XListViewAndSwipeMenuHouse) rootView.findViewById(R.id.mXListAndSwipeMenuListView);
        listHeaderView = houseListView.getxListviewHouse();
        noResultLayout = (LinearLayout) listHeaderView.findViewById(R.id.no_search_result);
        backToListText = (TextView) listHeaderView.findViewById(R.id.tv_backto_buliding_list);
        buildingCountLayout = (LinearLayout) listHeaderView.findViewById(R.id.ll_building_count);
        buildingCountText = (TextView) listHeaderView.findViewById(R.id.show_building_count);
        buildings = new ArrayList<>();
        buildingAdapter = new BuildingListAdapter(hostActivity, buildings);
        houseListView.setPullLoadEnable(true);
        houseListView.setPullEnabled(true);
        houseListView.setAdapter(buildingAdapter);
        refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
        noWifiLayout = (LinearLayout) rootView.findViewById(R.id.no_wifi_layout);
        areaItems = new ArrayList<Area>();
        featureItems = new ArrayList<SysDic>();
        acreageItems = new ArrayList<>();
        priceItems = new ArrayList<PriceOption>();
        propertyItems = new ArrayList<>();
        bedroomItems = new ArrayList<>();
        trystCarItems = new ArrayList<>();
        areaAdapter = new AreaListAdapter(hostActivity, areaItems);
        featureAdapter = new MoreSelectAdapter(hostActivity, featureItems);
        priceAdapter = new SearchSuggestionAdapter(hostActivity, priceItems);
        acreageAdapter = new SysDicListAdapter(hostActivity, acreageItems);
        propertyAdapter = new TagSelectAdapter(hostActivity, propertyItems);
        bedroomAdapter = new RoomSelectAdapter(hostActivity, bedroomItems);
        trystCarAdapter = new FeatureSelectAdapter(hostActivity, trystCarItems);
        districtList = new ArrayList<FirstClassItem>();
        platList = new ArrayList<SecondClassItem>();
        districtPopupAdapter = new LeftMenuAdapter(hostActivity, districtList);
        platAdapter = new CategoryCountAdapter(hostActivity, platList);
        //搜索栏的布局点击效果
        searchText = (TextView) rootView.findViewById(R.id.et_search);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.building_list_header);
        darkView = rootView.findViewById(R.id.main_darkview);
        fadeInAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.fade_out_anim);
        noResultLayout.setVisibility(View.GONE);
        resetFilters();

        // buildings was set to a new empty list above, so the online branch also always starts the
        // task, and the cached list is shown in either case before any network result.
        if (!NetManager.isNetworkAvailable(hostActivity)) {
            // 无网络
            new BuildingListTask().execute();
        } else {
            // 有网络
            if ((buildings == null || buildings.size() == 0)) {
                LogUtil.debug("kdetail", buildings.toString());
                new BuildingListTask().execute();
            }
        }

    }

    /**
     * Seeds the per-user city store when it has no city id or no coordinates, then loads cityId,
     * cityName, latitude and longitude from it. On a first run, for example, the stored id is 0,
     * so the app's current city id and name are written and the coordinates come from the user's
     * organisation area or, without an organisation, from the app's city coordinates.
     */
    private void refreshCityInfo() {
        storedCityId = cityPrefs.getInt(cityIdKey, 0);
        latitude = cityPrefs.getString(cityLatitudeKey, "0.0");
        longitude = cityPrefs.getString(cityLongitudeKey, "0.0");
        // The null checks come after the equals calls; "0.0".equals(null) is false, so a null
        // coordinate still reaches them.
        if (storedCityId == 0
                || "0.0".equals(latitude)
                || "0.0".equals(longitude)
                ||latitude==null||longitude==null) {
            cityPrefs.putInt(cityIdKey, app.getCityId());
            cityPrefs.putString(cityNameKey, app.getCityName());
            // With an organisation whose area coordinates are empty, nothing is written and the
            // stored coordinates stay at the "0.0" default, which the fallbacks below try again.
            if (app.hasOrganization()) {
                if (!TextUtils.isEmpty(app.getUserData().getUser().getOrg().getAreaLatitude())
                        && !TextUtils.isEmpty(app.getUserData().getUser().getOrg().getAreaLongitude())) {
                    cityPrefs.putString(cityLatitudeKey, app.getUserData().getUser().getOrg().getAreaLatitude());
                    cityPrefs.putString(cityLongitudeKey, app.getUserData().getUser().getOrg().getAreaLongitude());
                }
            } else {
                cityPrefs.putString(cityLatitudeKey, HjmsApp.getInstance().getCityLatitude());
                cityPrefs.putString(cityLongitudeKey, HjmsApp.getInstance().getCityLongitude());
            }
        }
        cityId = cityPrefs.getInt(cityIdKey, 0);
        cityName = cityPrefs.getString(cityNameKey, "");
        latitude = cityPrefs.getString(cityLatitudeKey, "0.0");
        // A coordinate still at "0.0" falls back to the organisation's area value, written back
        // only when non-empty; otherwise the field may end up empty or null.
        if ("0.0".equals(latitude)) {
            latitude = HjmsApp.getInstance().getUserData().getUser().getOrg().getAreaLatitude();
            if (!TextUtils.isEmpty(latitude)) {
                cityPrefs.putString(cityLatitudeKey, latitude);
            }
        }
        longitude = cityPrefs.getString(cityLongitudeKey, "0.0");
        if ("0.0".equals(longitude)) {
            longitude = HjmsApp.getInstance().getUserData().getUser().getOrg().getAreaLongitude();
            if (!TextUtils.isEmpty(longitude)) {
                cityPrefs.putString(cityLongitudeKey, longitude);
            }
        }

        // Null on the call from initData, because the title view is found after this method first
        // runs.
        if (titleText != null) {
            titleText.setText(cityName);
        }


    }

    /**
     * Joins the lines of an asset file with no separators between them; on an IOException it
     * returns whatever was read before the failure, possibly an empty string.
     */
    private String readAssetText(String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(getActivity().getAssets().open(fileName)));

            String text = null;
            while ((text = br.readLine()) != null) {
                sb.append(text);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }



    /**
     * Request filter values over the network.
     */
    final void requestCityList() {
        if (NetManager.isNetworkAvailable(hostActivity)) {
            resetFilters();
            HashMap<String, String> postParams = new HashMap<String, String>();
            postParams.put("messagename", "api/agency/estate/getCityFirst");
            if (cityId != 0) {
                postParams.put("cityId", "" + cityId);
            }
            NetManager.create().sendRequest(postParams, new NetManager.ApiCallback(BuildingHomeData.class, new HouseDistrictCallback(this), (MainActivity) hostActivity, false, false));

        }
    }

    /**
     * Clears the id filters and the grid positions, but not priceMin, priceMax or buildingName,
     * nor the last* snapshot fields; resetSearch clears the strings. Header labels, colours and
     * arrows are reset only while the host activity is alive.
     */
    final void resetFilters() {
        featureId = -1;
        acreageId = -1;
        priceId = -1;
        districtId = -1;
        platId = -1;
        bedroomId = -1;
        propertyId = "";
        trystCarId = -1;
        selectedFeatureId = -1;
        selectedMoreId = -1;
        selectedPropertyId = -1;
        savedPropertyId = -1;
        selectedBedroomId = -1;
        savedBedroomId = -1;
        savedMoreId = -1;
        savedFeatureId=-1;
        if (isActivityAlive(hostActivity)) {
            areaText.setText(getResources().getString(R.string.main_house_area));
            featureText.setText(getResources().getString(R.string.main_house_more));
            squareText.setText(getResources().getString(R.string.main_house_square));
            priceText.setText(getResources().getString(R.string.main_house_price));
            searchMode = 0;
            areaText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
            areaArrow.setImageResource(R.mipmap.house_unselected_arror);
            priceText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
            priceArrow.setImageResource(R.mipmap.house_unselected_arror);
            featureText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
            featureArrow.setImageResource(R.mipmap.house_unselected_arror);
            squareText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
            squareArrow.setImageResource(R.mipmap.house_unselected_arror);
            titleText.setText(cityName);

        }
    }

    /**
     * Starts the list view's pull refresh with the argument 200L; the list's pull listener is this
     * fragment (see initViews).
     */
    public void refreshList() {
        if (houseListView != null) {
            houseListView.doPullRefresh(200L);
        }
    }

    /**
     * Position 0 in the area, acreage and price lists selects the first row, which
     * parseSearchDistricts fills with the "不限" entry; -1 clears the grid selections.
     * requestCityList runs first so that, when online, all filter fields are already -1 before
     * requestBuildingList reads them.
     */
    public void resetSearch() {
        if (hostActivity != null) {
            if (areaAdapter != null) {
                areaAdapter.setPosition(0);
            }
            if (featureAdapter != null) {
                featureAdapter.setPosition(-1);
            }
            if (acreageAdapter != null)
                acreageAdapter.setPosition(0);
            if (priceAdapter != null)
                priceAdapter.setPosition(0);
            if (propertyAdapter != null) {

                propertyAdapter.setPosition(-1);
            }

            if (trystCarAdapter != null) {
                trystCarAdapter.setPosition(-1);
            }



            if (bedroomAdapter != null) {
                bedroomAdapter.setPosition(-1);
            }


            buildingName = "";
            priceMin = "";
            priceMax = "";
            requestCityList();
            requestBuildingList(false, false);
            // Hides the empty-result header and shows the header and list again, because both the
            // refresh and "back to list" buttons come here.
            noResultLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            houseListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Final guide tap: the step goes up again (to 2 after both taps) and the guide layer
            // is hidden, so onCreateView skips it on later starts.
            case R.id.tv_guide2:
                guideStep = guidePrefs.getInt("isFirstbuilding", 0);
                guideStep++;
                ((MainActivity) hostActivity).guide1Layout.setVisibility(View.GONE);
                guidePrefs.putInt("isFirstbuilding", guideStep);
                break;
            // First guide tap: swaps the guide image, shows the second tap target in place of the
            // first and stores the step as 1.
            case R.id.tv_guide1:
                guideStep = guidePrefs.getInt("isFirstbuilding", 0);
                ((MainActivity) hostActivity).guide1Layout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.a_guide6));
                ((MainActivity) hostActivity).guide2Text.setVisibility(View.VISIBLE);
                ((MainActivity) hostActivity).guide1Text.setVisibility(View.GONE);
                guideStep++;
                guidePrefs.putInt("isFirstbuilding", guideStep);
                break;
            // Title and arrow (below) open the same city picker with the same extras.
            case R.id.tv_header_middle:
                Intent selectCity = new Intent(hostActivity, SelectCityActivity.class);
                selectCity.putExtra("value", true);
                selectCity.putExtra("activity", "housefragment");
                launch(selectCity);
                break;
            // Records the analytics event and hides the list header; no search request is made
            // here.
            case R.id.iv_search_button:
                MobclickAgent.onEvent(hostActivity,"lp_sousuo");
                headerLayout.setVisibility(View.GONE);
                break;
            // Passes the current city and stored coordinates to the map screen; the longitude
            // extra key is spelled "longtitude".
            case R.id.iv_map_button:

                MobclickAgent.onEvent(hostActivity,"lp_dtzf");
                sendAppEvent((MainActivity) hostActivity, "PAGE_LPLB", "EVENT_DTZF");
                Intent intent = new Intent(hostActivity, HouseAroundActivity.class);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longtitude", longitude);
                launch(intent);
                break;
            case R.id.et_search:
                Intent searchIntent = new Intent(hostActivity, SearchBuildingActivity.class);
                searchIntent.putExtra("cityId", cityId);
                searchIntent.putExtra("cityName", cityName);
                launch(searchIntent);
                break;
            case R.id.select_city_arror:
                Intent switchCity = new Intent(hostActivity, SelectCityActivity.class);
                switchCity.putExtra("value", true);
                switchCity.putExtra("activity", "housefragment");

                launch(switchCity);
                break;
            case R.id.ll_area_button:

                showAreaPopup();
                break;

            // Colours the price button from priceId before opening the popup: -1 gives the
            // unchecked style, 1 and 2 the up or down arrow; any other value leaves the current
            // style.
            case R.id.ll_price_button:
                if (priceId == -1) {
                    priceText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
                    priceArrow.setImageResource(R.mipmap.house_unselected_arror);
                } else if (priceId == 1) {
                    priceText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    priceArrow.setImageResource(R.mipmap.price_top_arror);
                } else if (priceId == 2) {
                    priceText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    priceArrow.setImageResource(R.mipmap.price_low_arror);
                }
                // Price and acreage share one popup; the range inputs are shown only for price and
                // hidden for acreage below.
                showFilterPopup(priceButton, priceItems);
                priceLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_square_button:
                if (acreageId == -1) {
                    squareText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
                    squareArrow.setImageResource(R.mipmap.house_unselected_arror);
                } else {
                    squareText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    squareArrow.setImageResource(R.mipmap.house_selected_arror);
                }
                showFilterPopup(squareButton, acreageItems);
                priceLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_feature_button:

                // The label counts how many of the four more-popup positions are set; the branches
                // below cover every combination of one to four, e.g. feature and bedroom set with
                // property and car unset gives "更多(2)".
                if (selectedFeatureId == -1 && selectedBedroomId == -1 && selectedPropertyId == -1 && selectedMoreId == -1) {
                    featureText.setText("更多");
                    featureText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
                    featureArrow.setImageResource(R.mipmap.house_unselected_arror);
                } else {


                    if (selectedFeatureId != -1 && selectedBedroomId == -1 && selectedPropertyId == -1 && selectedMoreId == -1) {
                        featureText.setText("更多(1)");
                    }
                    if (selectedBedroomId != -1 && selectedFeatureId == -1 && selectedPropertyId == -1 && selectedMoreId == -1) {
                        featureText.setText("更多(1)");
                    }
                    if (selectedPropertyId != -1 && selectedFeatureId == -1 && selectedBedroomId == -1 && selectedMoreId == -1) {
                        featureText.setText("更多(1)");
                    }
                    if (selectedMoreId != -1 && selectedFeatureId == -1 && selectedBedroomId == -1 && selectedPropertyId == -1) {
                        featureText.setText("更多(1)");
                    }
                    if (selectedFeatureId != -1 && selectedBedroomId != -1 && selectedPropertyId == -1 && selectedMoreId == -1) {
                        featureText.setText("更多(2)");
                    }
                    if (selectedFeatureId != -1 && selectedBedroomId == -1 && selectedPropertyId != -1 && selectedMoreId == -1) {
                        featureText.setText("更多(2)");
                    }
                    if (selectedFeatureId == -1 && selectedBedroomId != -1 && selectedPropertyId != -1 && selectedMoreId == -1) {
                        featureText.setText("更多(2)");
                    }

                    if (selectedFeatureId != -1 && selectedBedroomId == -1 && selectedPropertyId == -1 && selectedMoreId != -1) {
                        featureText.setText("更多(2)");
                    }
                    if (selectedFeatureId == -1 && selectedBedroomId != -1 && selectedPropertyId == -1 && selectedMoreId != -1) {
                        featureText.setText("更多(2)");
                    }
                    if (selectedFeatureId == -1 && selectedBedroomId == -1 && selectedPropertyId != -1 && selectedMoreId != -1) {
                        featureText.setText("更多(2)");
                    }
                    if (selectedFeatureId != -1 && selectedBedroomId != -1 && selectedPropertyId != -1 && selectedMoreId == -1) {
                        featureText.setText("更多(3)");
                    }
                    if (selectedFeatureId != -1 && selectedBedroomId != -1 && selectedPropertyId == -1 && selectedMoreId != -1) {
                        featureText.setText("更多(3)");
                    }
                    if (selectedFeatureId != -1 && selectedBedroomId == -1 && selectedPropertyId != -1 && selectedMoreId != -1) {
                        featureText.setText("更多(3)");
                    }
                    if (selectedFeatureId == -1 && selectedBedroomId != -1 && selectedPropertyId != -1 && selectedMoreId != -1) {
                        featureText.setText("更多(3)");
                    }
                    if (selectedFeatureId != -1 && selectedBedroomId != -1 && selectedPropertyId != -1 && selectedMoreId != -1) {
                        featureText.setText("更多(4)");
                    }

                    featureText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    featureArrow.setImageResource(R.mipmap.house_selected_arror);
                }
                showMorePopup(featureButton);

                break;

            // The refresh button on the no-network layout and the "back to list" text both restart
            // the search from scratch.
            case R.id.btn_refresh: {
                resetSearch();
                break;
            }
            case R.id.tv_backto_buliding_list: {
                resetSearch();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 初始化事件监听
     */

    public void initViews() {
        ((MainActivity) hostActivity).guide2Text.setOnClickListener(this);
        ((MainActivity) hostActivity).guide1Text.setOnClickListener(this);
        titleText.setOnClickListener(this);
        searchText.setOnClickListener(this);
        cityArrow.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        areaButton.setOnClickListener(this);
        featureButton.setOnClickListener(this);
        squareButton.setOnClickListener(this);
        priceButton.setOnClickListener(this);
        backToListText.setOnClickListener(this);
        houseListView.setXListViewListener(this);
        houseListView.setOnItemClickListener(new HouseItemClickListener(this));
    }

    /**
     * Despite its name it returns the text of
     * cacheDir/HuiJin2/<userId>/buildingDetail/<cityId>_building.txt, which parseBuildingList
     * reads as JSON.
     */
    private String getCityCachePath() {
        return BuildingFileUtil.readFile(hostActivity, HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/" + cityId + "_building.txt");
    }

    /**
     * Null input does nothing. Any exception, such as unreadable JSON or a response without a
     * page, is logged and the adapter keeps its rows; buildingPage2 may already be replaced by
     * then. The parsed rows go to searchBuildings and the adapter, not to the buildings field.
     */
    private void parseBuildingList(String result) {
        if (result != null) {
            try {
                buildingPage2 = JsonUtil.fromJson(result, SummaryListResponse.class);
                searchBuildings = buildingPage2.getData();
                totalCount = buildingPage2.getPage().getTotalCount();
                buildingCountText.setText("共有" + totalCount + "个楼盘");
                buildingAdapter.update(searchBuildings);
                LogUtil.debug("sdmyList", result);
            } catch (Exception e) {
                LogUtil.error("prf", "buildingdownload = " + result);
            }
        }
    }

    /**
     * Text of the "_searchbuilding.txt" file in the same per-user, per-city cache folder, read as
     * filter JSON by parseSearchDistricts.
     */
    private String readSearchCache() {
        return BuildingFileUtil.readFile(hostActivity, HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/buildingDetail/" + cityId + "_searchbuilding.txt");
    }

    /**
     * Builds the two-level area menu and the filter option lists from one response. For districts
     * A (plates p1, p2) and B (no plates) the left column becomes 全部区域, A, B; A's plates become 不限
     * (with A's estate count), p1, p2, and B's become just 不限. Price and acreage lists get a "不限"
     * row at index 0 with id -1 or code "-1", matching position 0 in resetSearch.
     */
    private void parseSearchDistricts(String result) {
        if (result != null) {
            try {
                BuildingHomeData buildingHomeData = JsonUtil.fromJson(result, BuildingHomeData.class);
                List<DistrictList> data = buildingHomeData.getData().getDistrict();
                if (data != null && data.size() > 0) {
                    districtList = new ArrayList<FirstClassItem>();

                    for (int i = 0; i < data.size(); i++) {
                        ArrayList<SecondClassItem> plats = new ArrayList<SecondClassItem>();
                        districtPlats = data.get(i).getPlatList();
                        districtList.add(new FirstClassItem(data.get(i).getId(), data.get(i).getName(), plats));
                        estateCount = data.get(i).getEstateCount();
                        if (districtPlats != null && districtPlats.size() > 0) {
                            for (int j = 0; j < districtPlats.size(); j++) {
                                plats.add(new SecondClassItem(districtPlats.get(j).getId(), districtPlats.get(j).getName(), districtPlats.get(j).getEstateCount()));
                            }
                        }
                        // The "不限" plate carries the district's estate count, inserted after the
                        // real plates so it lands at index 0.
                        plats.add(0, new SecondClassItem(-1, "不限", "" + estateCount));
                    }
                }

                platList = new ArrayList<SecondClassItem>();
                if (districtList != null || platList != null) {
                    districtList.add(0, new FirstClassItem(-1, "全部区域", new ArrayList<SecondClassItem>()));
                }
                // New adapters replace the old ones here; showAreaPopup re-binds them to the lists
                // each time it opens, so the new data appears on the next opening.
                districtPopupAdapter = new LeftMenuAdapter(hostActivity, districtList);

                platAdapter = new CategoryCountAdapter(hostActivity, platList);

                // The more-popup lists replace the field references; showMorePopup passes them to
                // the grid adapters through update each time it opens.
                featureItems = (ArrayList<SysDic>) buildingHomeData.getData().getFeature().getSysDics();

                priceItems = (ArrayList<PriceOption>) buildingHomeData.getData().getPriceTypes();
                if (priceItems != null) {
                    PriceOption pri = new PriceOption();
                    pri.setName("不限");
                    pri.setId(-1);
                    priceItems.add(0, pri);
                }
                acreageItems = (ArrayList<SysDic2>) buildingHomeData.getData().getAcreage().getSysDics();
                if (acreageItems != null) {
                    SysDic2 sysA = new SysDic2();
                    sysA.setCode("-1");
                    sysA.setLabel("不限");
                    acreageItems.add(0, sysA);
                }

                propertyItems = (ArrayList<PropertyDic>) buildingHomeData.getData().getProperty().getSysDics();

                bedroomItems = (ArrayList<BedroomItem>) buildingHomeData.getData().getBedroomList();

                trystCarItems = (ArrayList<IdName>) buildingHomeData.getData().getTrystCarList();
                
                LogUtil.debug("sdmyList", result);
            } catch (Exception e) {
                LogUtil.error("prf", "buildingdownload = " + result);
            }
        }
    }


    /**
     * Reads the cached list file on a background thread and parses it in onPostExecute on the main
     * thread, because parsing updates views and the adapter; its params are not used.
     */
    class BuildingListTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return readBuildingFile(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showBuildingList(result);
        }

        protected String readBuildingFile(String... params) {
            //读取文件
            String buildingFilePath = getCityCachePath();
            return buildingFilePath;
        }

        protected void showBuildingList(String cachedJson) {
            parseBuildingList(cachedJson);
        }
    }

    /**
     * Same pattern for the cached filter data, parsed into the area menu and option lists on the
     * main thread.
     */
    class SearchBuildingTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return readSearchFile(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showSearchResult(result);
        }

        protected String readSearchFile(String... params) {
            //读取文件
            String searchFilePath = readSearchCache();
            return searchFilePath;
        }

        protected void showSearchResult(String cachedJson) {
            parseSearchDistricts(cachedJson);
        }
    }

    /**
     * Request search result over the network.
     *
     */
    @Override
    protected void requestBuildingList(boolean loadMore, boolean isPopwindow) {
        if (NetManager.isNetworkAvailable(hostActivity)) {
            if (!loadMore) {
                pageNo = 1;
            }
            titleText.setText(cityName);
            HashMap<String, String> postParams = new HashMap<String, String>();
            postParams.put("messagename", "api/agency/estate/findEstateList");
            if (cityId != 0) {
                postParams.put("cityId", "" + cityId);
            }
            if (!StringUtils.isEmpty(cityName)) {
                postParams.put("cityName", cityName);
            }
            searchMode = 0;

            if (districtId != -1) {
                postParams.put("districtId", "" + districtId);
            }
            if (platId != -1) {
                postParams.put("platId", "" + platId);
            }

            if (featureId != -1) {
                postParams.put("featureId", "" + featureId);
            }
            if (acreageId != -1) {
                postParams.put("acreageId", "" + acreageId);
            }
            // Both -1 and -2 count as no price option.
            if (priceId != -1 && priceId != -2) {
                postParams.put("priceId", "" + priceId);
            }

            if (bedroomId != -1) {
                postParams.put("bedroomId", "" + bedroomId);
            }
            if (!TextUtils.isEmpty(propertyId)) {
                postParams.put("propertyId", "" + propertyId);
            }

            if (trystCarId != -1) {
                postParams.put("trystCar", "" + trystCarId);
            }
            if (!TextUtils.isEmpty(buildingName)) {
                postParams.put("name", buildingName);
            }
            if (!TextUtils.isEmpty(priceMin)) {
                postParams.put("priceMin", priceMin);
            }
            if (!TextUtils.isEmpty(priceMax)) {
                postParams.put("priceMax", priceMax);
            }


            // The page size is sent as the fixed text "20".
            postParams.put("pageNo", "" + pageNo);
            postParams.put("pageSize", "20");
            if (HjmsApp.getInstance().getLongitude() != null && HjmsApp.getInstance().getLongitude() != 0) {
                postParams.put("latitude", "" + HjmsApp.getInstance().getLongitude());

            }
            if (HjmsApp.getInstance().getLatitude() != null && HjmsApp.getInstance().getLatitude() != 0) {
                postParams.put("longitude", "" + HjmsApp.getInstance().getLatitude());
            }

            NetManager.create().sendRequest(postParams, new NetManager.ApiCallback(SummaryListResponse.class, new HouseBuildingListCallback(this, loadMore), (MainActivity) hostActivity, false, false));
        }
    }

    /**
     * Asks for recommended estates for the current city only; no filters are sent, and nothing is
     * sent offline.
     */
    final void requestRecommend() {
        if (NetManager.isNetworkAvailable(hostActivity)) {
            HashMap<String, String> postParams = new HashMap<String, String>();
            postParams.put("messagename", "api/agency/estate/findRecommendEstate");
            titleText.setText(cityName);
            if (!StringUtils.isEmpty(cityName)) {
                postParams.put("cityName", cityName);
            }
            if (cityId != 0) {
                postParams.put("cityId", "" + cityId);
            }
            NetManager.create().sendRequest(postParams,
                    new NetManager.ApiCallback(StringDataResponse.class, new HouseSearchCallback(this), (MainActivity) hostActivity, false, false));

        }
    }

    /**
     * One popup serves both price and acreage and is built on first use; later calls only switch
     * the adapter, height and popupTab. popupView is shared with the other two popups and holds
     * whichever was inflated last; it is only read while building. The casts below hold because
     * onClick passes priceItems with the price button and acreageItems with the square button.
     */
    private <T> void showFilterPopup(View view, List<T> valueList) {


        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The acreage list is capped at two fifths of the screen height, e.g. 1920 pixels gives
        // 768; the price list wraps its content instead.
        int allHeight = dm.heightPixels * 2 / 5;
        if (priceWindow == null) {
            popupView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.house_selected_item_popupwindow, null);

            popupListView = (ListView) popupView.findViewById(R.id.lv_popWindow);
            popupContentLayout = (LinearLayout) popupView.findViewById(R.id.ll_all_height);
            priceLayout = (LinearLayout) popupView.findViewById(R.id.select_price);
            minPriceEdit = (EditText) popupView.findViewById(R.id.rt_min_price);
            maxPriceEdit = (EditText) popupView.findViewById(R.id.rt_max_price);
            minPriceEdit.addTextChangedListener(minPriceWatcher);
            maxPriceEdit.addTextChangedListener(maxPriceWatcher);
            // Fills the range boxes only when the popup is first built; parsing to int and back
            // drops leading zeros, so "0500" shows as "500".
            if (!StringUtils.isEmpty(priceMin)) {
                int price = Integer.parseInt(priceMin);
                minPriceEdit.setText("" + price);
            }
            if (!StringUtils.isEmpty(priceMax)) {
                int price = Integer.parseInt(priceMax);
                maxPriceEdit.setText("" + price);
            }
            priceConfirmButton = (Button) popupView.findViewById(R.id.btn_confirm);
            popupBottomLayout = (LinearLayout) popupView.findViewById(R.id.ll_bottom);
            priceWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Listeners are set again on every show, each holding this fragment.
        popupBottomLayout.setOnClickListener(new DismissPopupClickListener(this));
        switch (view.getId()) {
            case R.id.ll_price_button:
                popupLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupContentLayout.setLayoutParams(popupLayoutParams);
                popupTab = 4;
                popupListView.setAdapter(priceAdapter);
                priceAdapter.update((List<PriceOption>) valueList);
                break;

            case R.id.ll_square_button:
                popupLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, allHeight);
                popupContentLayout.setLayoutParams(popupLayoutParams);//设置自定义高度
                popupTab = 3;

                popupListView.setAdapter(acreageAdapter);

                acreageAdapter.update((List<SysDic2>) valueList);
                break;

        }
        priceWindow.setTouchable(true);
        priceWindow.setFocusable(true);
        priceWindow.setOutsideTouchable(false);
        priceWindow.setBackgroundDrawable(new BitmapDrawable());
        popupListView.setOnItemClickListener(new FilterItemClickListener(this));
        priceConfirmButton.setOnClickListener(new PriceFilterClickListener(this));
        if (isActivityAlive(hostActivity)) {
            // Shown only while the host activity is alive, dropped below the header's bottom line;
            // the dismiss listener is set afterwards either way.
            priceWindow.showAsDropDown(lineBottom);
        }
        priceWindow.setOnDismissListener(new FilterPopupDismissListener(this));
    }


    /**
     * Adjusts price min max.
     *
     * @return the boolean
     */
    final Boolean validatePriceRange() {

        if (StringUtils.isEmpty(priceMin) && StringUtils.isEmpty(priceMax)) {
            showToast("您输入的价格区间有误");
            return false;
        }


        // Turns null into empty text so the equals calls below cannot throw on a null field.
        if (priceMin == null) priceMin = "";
        if (priceMax == null) priceMax = "";
        if (priceMin.equals("0") && priceMax.equals("0")) {
            priceMin = "";
            priceMax = "";
            showToast("您输入的价格区间有误");
            return false;
        } else if (priceMin.equals("0") && StringUtils.isEmpty(priceMax)) {
            priceMin = "";
            priceMax = "";
            showToast("您输入的价格区间有误");
            return false;
        } else if (priceMax.equals("0") && StringUtils.isEmpty(priceMin)) {
            priceMin = "";
            priceMax = "";
            showToast("您输入的价格区间有误");
            return false;
        } else if (StringUtils.isEmpty(priceMin) && !StringUtils.isEmpty(priceMax) && !priceMax.equals("0")) {
            priceMin = "0";
        } else if (!StringUtils.isEmpty(priceMin) && Integer.parseInt(priceMin) > 0 && StringUtils.isEmpty(priceMax)) {
            priceMax = "";
        } else if (!StringUtils.isEmpty(priceMin) && !StringUtils.isEmpty(priceMax) && Integer.parseInt(priceMin) > Integer.parseInt(priceMax)) {
            int temp = Integer.parseInt(priceMin);
            priceMin = priceMax;
            priceMax = temp + "";
        }

        return true;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        noResultLayout.setVisibility(View.GONE);
        // With no filter, name or price range at all, the filter options are reloaded as well as
        // page 1 of the list.
        if (featureId == -1 && acreageId == -1 && priceId == -1 && districtId == -1 && platId == -1 && bedroomId == -1 && trystCarId == -1 && TextUtils.isEmpty(propertyId)  && StringUtils.isEmpty(buildingName)
                && StringUtils.isEmpty(priceMin) && StringUtils.isEmpty(priceMax)) {
            requestCityList();
            requestBuildingList(false, false);
        } else {
            // This test is the exact negation of the one above, so in this branch it always passes
            // and only the list is reloaded with the current filters.
            if (featureId != -1 || acreageId != -1 || priceId != -1 || districtId != -1 || platId != -1 || bedroomId != -1 || trystCarId != -1
                    || !TextUtils.isEmpty(propertyId) || !StringUtils.isEmpty(buildingName)
                    || !StringUtils.isEmpty(priceMin) || !StringUtils.isEmpty(priceMax)) {
                requestBuildingList(false, true);
            }

            if (searchMode == 1) {
                requestRecommend();
            }
        }
    }

    /**
     * Shows more popup.
     */
    private <T> void showMorePopup(View view) {
        trystCarEnable = app.getUserData().getUser().getAdditional().getTrystCarEnable();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (moreWindow == null) {
            popupView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.house_selected_item_more, null);
            featureGrid = (GridView) popupView.findViewById(R.id.feature_grid);
            wuyeGrid = (GridView) popupView.findViewById(R.id.wuye_grid);
            roomGrid = (GridView) popupView.findViewById(R.id.room_grid);
            carRow=(RelativeLayout) popupView.findViewById(R.id.rl_show_car);
            carGrid = (GridView) popupView.findViewById(R.id.car_grid);
            // Only the value "1" shows the car filter row; any other value, including null, hides
            // it.
            if("1".equals(trystCarEnable)){
                carRow.setVisibility(View.VISIBLE);
            }else
                carRow.setVisibility(View.GONE);
            clearButton = (Button) popupView.findViewById(R.id.cleat_btn);
            okButton = (Button) popupView.findViewById(R.id.ok_btn);
            moreWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        moreWindow.setTouchable(true);
        moreWindow.setFocusable(true);
        moreWindow.setOutsideTouchable(false);
        moreWindow.setBackgroundDrawable(new BitmapDrawable());
        if (isActivityAlive(hostActivity)) {
            moreWindow.showAsDropDown(lineBottom);
        }
        moreWindow.setOnDismissListener(new HouseFilterDismissListener(this));
        featureGrid.setAdapter(featureAdapter);
        featureAdapter.setPosition(selectedFeatureId);
        featureAdapter.update(featureItems);
        wuyeGrid.setAdapter(propertyAdapter);
        propertyAdapter.setPosition(selectedPropertyId);
        propertyAdapter.update(propertyItems);
        roomGrid.setAdapter(bedroomAdapter);
        bedroomAdapter.setPosition(selectedBedroomId);
        bedroomAdapter.update(bedroomItems);
        carGrid.setAdapter(trystCarAdapter);
        // The car grid's position is kept in selectedMoreId, the same field the more-button label
        // counts as the fourth selection.
        trystCarAdapter.setPosition(selectedMoreId);
        trystCarAdapter.update(trystCarItems);
        // These copies hold the grid positions and request filters from the moment the popup
        // opened. The grid listeners change these copies while it is open, and confirm copies
        // them back into the selected* fields and the request filters.
        savedFeatureId = selectedFeatureId;
        savedPropertyId = selectedPropertyId;
        savedBedroomId = selectedBedroomId;
        savedMoreId = selectedMoreId;
        lastFeatureId = featureId;
        lastPropertyId = propertyId;
        lastBedroomId = bedroomId;
        lastTrystCarId = trystCarId;
        clearButton.setOnClickListener(new HouseResetClickListener(this));
        okButton.setOnClickListener(new HouseConfirmClickListener(this));
        featureGrid.setOnItemClickListener(new HouseSysDicItemClickListener(this));
        wuyeGrid.setOnItemClickListener(new HouseSubDicItemClickListener(this));
        roomGrid.setOnItemClickListener(new HouseBedroomItemClickListener(this));
        carGrid.setOnItemClickListener(new HouseTrystCarItemClickListener(this));
    }

    /**
     * Shows area popup window, including a list of districts and plats.
     */
    private void showAreaPopup() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int allHeight = dm.heightPixels * 2 / 5;
        if (areaWindow == null) {
            popupView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_layout, null);
            leftList = (ListView) popupView.findViewById(R.id.pop_listview_left);
            rightList = (ListView) popupView.findViewById(R.id.pop_listview_right);
            twoListLayout = (LinearLayout) popupView.findViewById(R.id.twolist_lin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, allHeight);

            twoListLayout.setLayoutParams(params);//设置自定义高度
            popupBottomLayout = (LinearLayout) popupView.findViewById(R.id.ll_bottom);
            areaWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
        areaWindow.setTouchable(true);
        areaWindow.setFocusable(true);
        areaWindow.setOutsideTouchable(false);
        areaWindow.setBackgroundDrawable(new BitmapDrawable());
        if (isActivityAlive(hostActivity)) {
            areaWindow.showAsDropDown(lineBottom);
        }
        // The left and right item listeners are created here with this fragment; they are expected
        // to drive updatePlatList and onAreaSelected.
        areaWindow.setOnDismissListener(new HousePopupDismissListener(this));
        popupBottomLayout.setOnClickListener(new HousePopupCloseClickListener(this));

        if (districtPopupAdapter != null) {
            leftList.setAdapter(districtPopupAdapter);//左侧的adapter
        }
        if (platAdapter != null) {
            rightList.setAdapter(platAdapter);//右侧的adapter
        }
        leftList.setOnItemClickListener(new HouseRegionClickListener(this));
        rightList.setOnItemClickListener(new HouseSubRegionClickListener(this));
    }

    /**
     * 加载更多
     *
     */
    @Override
    public void onLoadMore() {
        if (buildingPage2 != null && hasNextPage(buildingPage2.getPage())) {
            requestBuildingList(true, false);
        } else {

            houseListView.stopLoadMore();
        }
    }

    /**
     * Refills the field list in place instead of replacing it, because the plate adapter was built
     * over that same list object in initData and parseSearchDistricts. The argument must not be
     * this.platList itself, or clear() would empty it before addAll.
     */
    void updatePlatList(List<SecondClassItem> platList, CategoryCountAdapter adapter) {
        this.platList.clear();
        // 放入 所有 板块
        this.platList.addAll(platList);
        // 如果当前选中的区域与上一次选中的区域不同，则直接隐藏二级目录中的选中项；否则显示上一次选中的二级目录项。
        Log.d("uuuuu",lastDistrictId+"===="+districtId);

        // Reopening the district that was last chosen restores lastPlatId as the selected plate
        // position; any other district starts with no plate selected.
        if (lastDistrictId != districtId) {
            adapter.setSelectedPosition(-1);
        } else {
            adapter.setSelectedPosition(lastPlatId);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores both ids as the area filter. District -1 means "all areas": the label, colour and
     * arrow go back to the unset look, the first left row is selected, the plate column is
     * refilled from fallbackPlatList and the list is reloaded. Otherwise the label shows the
     * chosen text and the list reloads with the new district and plate.
     */
    void onAreaSelected(int id1, int id2, String selectedText) {
        String msg = "first id:" + id1 + "," + "second id:" + id2;

        this.districtId = id1;
        this.platId = id2;



        if (this.districtId == -1) {
            if (featureId == -1 && acreageId == -1 && priceId == -1 && this.districtId == -1 && this.platId == -1 && bedroomId == -1 && trystCarId == -1 && TextUtils.isEmpty(propertyId)
                    && StringUtils.isEmpty(buildingName) && StringUtils.isEmpty(priceMin) && StringUtils.isEmpty(priceMax)) {
            }
            areaText.setText("区域");
            areaText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
            areaArrow.setImageResource(R.mipmap.house_unselected_arror);
            districtPopupAdapter.setSelectedIndex(0);
            platAdapter.setSelectedPosition(-1);
            updatePlatList(fallbackPlatList, platAdapter);
            requestBuildingList(false, false);
        } else {
            LogUtil.debug("ssss", id1 + "-----" + id2);
            // Both branches show the same label, so the text passed in decides what appears
            // whether or not a plate was chosen.
            if (id2 == -1) {
                areaText.setText(selectedText);
            } else {
                areaText.setText(selectedText);
            }
            areaText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
            areaArrow.setImageResource(R.mipmap.house_selected_arror);
            requestBuildingList(false, true);
        }


    }

    /**
     * Ends both the pull refresh and the load-more state and updates the list's refresh time.
     */
    final void finishRefresh() {
        houseListView.stopRefresh();
        houseListView.stopLoadMore();
        houseListView.setRefreshTime(true);
    }

    @Override
    public void onStop() {

        if (hostActivity != null &&cityChangeReceiver!=null) {
            hostActivity.unregisterReceiver(cityChangeReceiver);

        }
        super.onStop();
    }

    /**
     * Handles a city picked elsewhere in the app: the new id, name and coordinates are written to
     * the per-user city store, read back into the fields, and the whole search is reset for that
     * city.
     */
    class CityChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("cn.abel.action.broadcast")) {
                // A broadcast without a cityId extra gives 0, which later requests treat as no
                // city and omit.
                int cid = intent.getIntExtra("cityId", 0);
                String cityn = intent.getStringExtra("cityName");
                String latit = intent.getStringExtra("cityLatitude");
                String longti = intent.getStringExtra("cityLongitude");
                cityPrefs.putInt(cityIdKey, cid);
                cityPrefs.putString(cityNameKey, cityn);
                cityPrefs.putString(cityLatitudeKey,  latit);
                cityPrefs.putString(cityLongitudeKey, longti);
                // Read back through the same store with the same defaults refreshCityInfo uses, so
                // the fields match what the next onResume will load.
                cityId = cityPrefs.getInt(cityIdKey, 0);
                cityName = cityPrefs.getString(cityNameKey, "");
                latitude = cityPrefs.getString(cityLatitudeKey, "0.0");
                longitude = cityPrefs.getString(cityLongitudeKey, "0.0");
                LogUtil.debug("broadcastReceiver",cityName+"==="+cityId);
                // Clears every filter and reloads the filter options and page 1 for the new city.
                resetSearch();
            }

        }

    }
}
