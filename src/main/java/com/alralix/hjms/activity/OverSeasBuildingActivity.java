/*
 * Shows a paged, filterable list of overseas buildings for the city given in the launching intent.
 * The user can narrow the list by district and plate, price, area and a multi-group "more" popup.
 * Filter state lives in int and String fields, where -1 or an empty string means "not set".
 * loadBuildingList sends only the set fields as request parameters, and onRefresh picks between an
 * unfiltered reload (city first-level data plus the list) and a filtered reload. The three popups
 * are built on first open and then reused, and each open binds its adapters and listeners again.
 * Network replies go to callback objects built with this activity, such as DistrictDataCallback
 * and OverseasBuildingListCallback.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.SysDicListAdapter;
import com.alralix.hjms.adapter.AreaListAdapter;
import com.alralix.hjms.adapter.CategoryCountAdapter;
import com.alralix.hjms.adapter.FeatureSelectAdapter;
import com.alralix.hjms.adapter.OverseasBuildingAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.adapter.MoreSelectAdapter;
import com.alralix.hjms.adapter.RoomSelectAdapter;
import com.alralix.hjms.adapter.SearchSuggestionAdapter;
import com.alralix.hjms.adapter.TagSelectAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.bean.house.Area;
import com.alralix.hjms.bean.house.BedroomItem;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.bean.house.BuildingHomeData;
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
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.XListViewAndSwipeMenuHouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the list's HouseListListener in bindListeners, so the list's pull-to-refresh and
 * load-more gestures call onRefresh and onLoadMore.
 */
public class OverSeasBuildingActivity extends BaseActivity implements View.OnClickListener ,IntentKeys, BuildingFiles, XListViewAndSwipeMenuHouse.HouseListListener {

    /**
     * Bundle keys under which the guide page address and title are passed to WebViewActivity; the
     * receiving side has to read the same keys.
     */
    private static final String KEY_H5_URL = "h5_url";
    private static final String KEY_H5_TITLE = "h5_title";

    private ImageView guideImage;
    private ImageView headerLeftImage;//左上角
    private View line_bottom;
    /**
     * The four header buttons; in onClick they open the area popup, the "more" popup, and the
     * shared filter popup for square or price.
     */
    private LinearLayout ll_area_button, ll_feature_button, ll_square_button, ll_price_button;//四大按钮
    private LinearLayout unusedButtonLayout;
    private TextView tv_area;//四大按钮
    TextView tv_feature, tv_square, tv_price;
    private ImageView iv_arrea_arror;//四大按钮
    ImageView iv_feature_arror, iv_price_arror, iv_square_arror;
    XListViewAndSwipeMenuHouse listView;


    private LinearLayout noWifiLayout;//没有WIFI
    private Button refreshButton;//重试
    private TextView searchText;//搜索
    private RelativeLayout buildingListHeader;//筛选header
    LinearLayout noResultLayout;//无符合筛选结果
    /**
     * Built in initViews around the buildingList instance below, which is the list it displays.
     */
    public OverseasBuildingAdapter buildingAdapter;
    /**
     * Last list response. onLoadMore reads its page to decide whether another page exists; while
     * it is null, load-more stops at once.
     */
    SummaryListResponse buildingListResult;
    public List<Building> buildingList;
    public List<Building> buildingListBackup;


    /**
     * Page to request next. It is set back to 1 by onRefresh and by every non-append call of
     * loadBuildingList, and sent with a fixed page size of 20.
     */
    int pageNo = 1;
    int lastPageNo = 0;

    //变量
    int cityId;
    String unusedString;
    /**
     * updateAreaSubList compares lastDistrictId with the current districtId to decide whether to
     * restore the plate row lastSubId.
     */
    int lastDistrictId, lastSubId;
    /**
     * Only onRefresh reads this; the recommend list is requested when it is 1. resetFilterLabels
     * and loadBuildingList set it back to 0.
     */
    int recommendMode;
    /**
     * Each position field is the highlighted index in one grid of the "more" popup, with -1
     * meaning none. Its snapshot twin is copied from it each time that popup opens.
     */
    int featurePosition = -1;
    int snapshotFeaturePosition = -1;
    int carPosition = -1;
    int snapshotCarPosition = -1;
    int wuyePosition = -1;
    int snapshotWuyePosition = -1;
    int roomPosition = -1;
    int snapshotRoomPosition = -1;
    int trystCar = -1;
    int snapshotTrystCar = -1;
    String searchName;
    private String cityName;
    /**
     * Free-text price bounds from the price popup's edit fields. They are sent as priceMin and
     * priceMax only when non-empty, and validatePriceRange normalizes them.
     */
    String priceMinText, priceMaxText;
    /**
     * Server ids for the selected options, with -1 meaning "no filter". resetFilterLabels sets
     * them all to -1.
     */
    int featureId, acreageId, priceId, bedroomId;
    /**
     * Unlike the int filters, an empty string marks this one as unset.
     */
    String propertyId;
    /**
     * District and plate chosen in the area popup; applyAreaSelection sets both, and -1 for the
     * district means "all".
     */
    int districtId, platId;
    /**
     * Values captured by showMorePopup when the popup opens, before grid clicks can change the
     * live fields.
     */
    int snapshotFeatureId = -1;
    String snapshotPropertyId = "";
    int snapshotBedroomId = -1;
    LeftMenuAdapter areaAdapter;
    CategoryCountAdapter areaSubAdapter;
    private LinearLayout twoListLayout;
    private LinearLayout bottomLayout;
    private Button confirmButton;
    private LinearLayout priceSelectLayout;
    private LinearLayout allHeightLayout;
    private LayoutParams layoutParams;
    int pendingSelect;

    LinearLayout buildingCountLayout;
    TextView buildingCountText;


    //popup
    private View popupView;
    private PopupWindow unusedPopup;
    /**
     * Set by showFilterPopup to 4 for the price list and 3 for the square list, matching the
     * numbering in the header button comments.
     */
    int popupType = 0;
    private ListView popupListView;
    private ListView areaListView;
    private ListView areaSubListView;

    private View darkView;

    //animation
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private AreaListAdapter featureListAdapter;
    private GridView featureGridView;
    private GridView wuyeGridView;
    private GridView roomGridView;
    private GridView carGridView;
    private RelativeLayout showCarLayout;//显示车位

    private Button clearButton;
    private Button okButton;

    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    ArrayList<IdName> carList;
    private ArrayList<Area> featureList;
    ArrayList<SysDic> featureGridList;
    ArrayList<PriceOption> priceList;
    ArrayList<SysDic2> squareList;
    ArrayList<PropertyDic> wuyeList;
    ArrayList<BedroomItem> roomList;
    List<PlateInfo> unusedList = new ArrayList<PlateInfo>();
    MoreSelectAdapter featureGridAdapter;
    SearchSuggestionAdapter priceAdapter;
    SysDicListAdapter squareAdapter;
    TagSelectAdapter wuyeGridAdapter;
    RoomSelectAdapter roomGridAdapter;
    FeatureSelectAdapter carGridAdapter;
    private String trystCarEnable;
    List<FirstClassItem> areaList;
    List<SecondClassItem> areaSubList;
    List<SecondClassItem> selectedAreaSubList;
    LeftMenuAdapter unusedAreaAdapter;

    /**
     * The three popups are created only when first shown and reused afterwards. popupView is
     * overwritten by each creation, so it holds whichever layout was inflated last.
     */
    PopupWindow filterWindow;
    PopupWindow moreWindow;
    PopupWindow areaWindow;

    /**
     * setLayout must come before initViews because every findTypedView lookup needs the inflated
     * layout. The delayed refresh runs last, after bindListeners has registered the list listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_overseas, 0);

        initViews();
        bindListeners();
        refreshListDelayed();

    }

    /**
     * Asks the list to start a pull refresh after 200 ms. The null check covers calls made before
     * initViews has assigned listView.
     */
    public void refreshListDelayed() {
        if (listView != null) {
            listView.doPullRefresh(200L);
        }
    }




    /**
     * Looks up every view and creates each adapter around a fresh empty list; the popups later
     * show these same adapter instances. It must run before bindListeners, which sets listeners on
     * these views. resetFilterLabels at the end needs the four header TextViews assigned above.
     */
    private void initViews() {
        // A missing extra gives 0, and with 0 every request leaves cityId out; cityName may be
        // null and is then left out too.
        cityId = getIntent().getIntExtra("cityId", 0);
        cityName = getIntent().getStringExtra("cityName");

        guideImage = (ImageView) findTypedView(R.id.iv_customer_guide);
        headerLeftImage = (ImageView) findTypedView(R.id.iv_header_left);
        line_bottom = findTypedView(R.id.line_bottom);

        ll_area_button = (LinearLayout) findTypedView(R.id.ll_area_button);
        tv_area = (TextView) findTypedView(R.id.tv_area);
        iv_arrea_arror = (ImageView) findTypedView(R.id.iv_arrea_arror);

        ll_feature_button = (LinearLayout) findTypedView(R.id.ll_feature_button);
        tv_feature = (TextView) findTypedView(R.id.tv_feature);
        iv_feature_arror = (ImageView) findTypedView(R.id.iv_feature_arror);

        ll_square_button = (LinearLayout) findTypedView(R.id.ll_square_button);
        tv_square = (TextView) findTypedView(R.id.tv_square);
        iv_square_arror = (ImageView) findTypedView(R.id.iv_square_arror);

        ll_price_button = (LinearLayout) findTypedView(R.id.ll_price_button);
        tv_price = (TextView) findTypedView(R.id.tv_price);
        iv_price_arror = (ImageView) findTypedView(R.id.iv_price_arror);

        listView = (XListViewAndSwipeMenuHouse) findTypedView(R.id.mXListAndSwipeMenuListView);
        // The no-result block and the building count sit inside the list's own view from
        // getxListviewHouse, so they are looked up there and not on the activity.
        listHeaderView = listView.getxListviewHouse();
        noResultLayout = (LinearLayout) listHeaderView.findViewById(R.id.no_search_result);//无结果
        backToListText = (TextView) listHeaderView.findViewById(R.id.tv_backto_buliding_list);

        buildingCountLayout = (LinearLayout) listHeaderView.findViewById(R.id.ll_building_count);
        buildingCountText = (TextView) listHeaderView.findViewById(R.id.show_building_count);

        buildingList = new ArrayList<Building>();
        buildingAdapter = new OverseasBuildingAdapter(self, buildingList);
        // Both gestures are enabled, so the list can call onRefresh and onLoadMore once
        // bindListeners has registered this activity.
        listView.setPullLoadEnable(true);//向上加载
        listView.setPullEnabled(true);//向下刷新
        listView.setAdapter(buildingAdapter);


        refreshButton = (Button) findTypedView(R.id.btn_refresh);
        noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_layout);

        featureList = new ArrayList<Area>();
        featureGridList = new ArrayList<SysDic>();
        squareList = new ArrayList<SysDic2>();
        priceList = new ArrayList<PriceOption>();
        wuyeList = new ArrayList<PropertyDic>();
        roomList = new ArrayList<BedroomItem>();
        carList = new ArrayList<IdName>();
        featureListAdapter = new AreaListAdapter(self, featureList);
        featureGridAdapter = new MoreSelectAdapter(self, featureGridList);
        priceAdapter = new SearchSuggestionAdapter(self, priceList);
        squareAdapter = new SysDicListAdapter(self, squareList);
        wuyeGridAdapter = new TagSelectAdapter(self, wuyeList);
        roomGridAdapter = new RoomSelectAdapter(self, roomList);
        carGridAdapter = new FeatureSelectAdapter(self, carList);

        areaList = new ArrayList<FirstClassItem>();
        areaSubList = new ArrayList<SecondClassItem>();
        areaAdapter = new LeftMenuAdapter(self, areaList);
        areaSubAdapter = new CategoryCountAdapter(self, areaSubList);

        searchText = (TextView) findTypedView(R.id.et_search);//搜索
        buildingListHeader = (RelativeLayout) findTypedView(R.id.building_list_header);

        darkView = findTypedView(R.id.main_darkview);

        fadeInAnimation = AnimationUtils.loadAnimation(self, R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(self, R.anim.fade_out_anim);

        // Hidden until a response shows there are no matches; onRefresh and resetAndReload hide it
        // again.
        noResultLayout.setVisibility(View.GONE);
        resetFilterLabels();


    }

    /**
     * Routes every header and button click to onClick, and list row clicks to
     * OverseasBuildingItemClickListener.
     */
    public void bindListeners() {
        guideImage.setOnClickListener(this);
        headerLeftImage.setOnClickListener(this);
        searchText.setOnClickListener(this);//搜索
        refreshButton.setOnClickListener(this);

        ll_area_button.setOnClickListener(this);

        ll_feature_button.setOnClickListener(this);

        ll_square_button.setOnClickListener(this);

        ll_price_button.setOnClickListener(this);

        backToListText.setOnClickListener(this);

        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new OverseasBuildingItemClickListener(this));
    }


    /**
     * Puts every id filter back to -1, propertyId to "" and every grid position and its snapshot
     * to -1. It leaves searchName, the price texts, snapshotFeatureId, snapshotPropertyId,
     * snapshotBedroomId and snapshotTrystCar as they are; resetAndReload clears the search and
     * price text itself.
     */
    final void resetFilterLabels() {
        featureId = -1;
        acreageId = -1;
        priceId = -1;


        districtId = -1;
        platId = -1;

        bedroomId = -1;
        propertyId = "";
        trystCar = -1;
        featurePosition = -1;
        snapshotFeaturePosition = -1;
        wuyePosition = -1;
        snapshotWuyePosition = -1;
        roomPosition = -1;
        snapshotRoomPosition = -1;
        carPosition = -1;
        snapshotCarPosition = -1;

        // The labels and recommendMode are reset only while the activity is alive, so a call
        // during teardown clears just the fields above.
        if (isActivityAlive(self)) {

            tv_area.setText(getResources().getString(R.string.main_house_area));
            tv_feature.setText(getResources().getString(R.string.main_house_more));
            tv_square.setText(getResources().getString(R.string.main_house_square));
            tv_price.setText(getResources().getString(R.string.main_house_price));
            recommendMode = 0;

            tv_area.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));//区域
            iv_arrea_arror.setImageResource(R.mipmap.house_unselected_arror);
            tv_price.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));//价格
            iv_price_arror.setImageResource(R.mipmap.house_unselected_arror);
            tv_feature.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));//更多
            iv_feature_arror.setImageResource(R.mipmap.house_unselected_arror);
            tv_square.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));//面积
            iv_square_arror.setImageResource(R.mipmap.house_unselected_arror);


        }
    }

    /**
     * Requests the city's first-level data, which DistrictDataCallback receives. Because it calls
     * resetFilterLabels first, any call discards the current filter selection. When there is no
     * network it does nothing at all, filters included.
     */
    final void loadCityFirst() {
        if (NetManager.isNetworkAvailable(self)) {
            resetFilterLabels();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/agency/estate/getCityFirst");
            if (cityId != 0) {
                params.put("cityId", "" + cityId);
            }

            NetManager.create().sendRequest(params, new NetManager.ApiCallback(BuildingHomeData.class,
                    new DistrictDataCallback(this),
                    this, false, false));

        }
    }

    /**
     * Builds the list request from every filter that is set. loadMoreDalay true keeps pageNo for
     * the next page, and false restarts at page 1. For example, with only districtId 12 set and no
     * city, the map holds messagename, districtId=12, pageNo=1 and pageSize=20. The reply goes to
     * OverseasBuildingListCallback with the same append flag. When there is no network, nothing is
     * sent and pageNo is left unchanged.
     */
    void loadBuildingList(boolean loadMoreDalay, boolean hasFilters) {
        if (NetManager.isNetworkAvailable(self)) {
            if (!loadMoreDalay)
                pageNo = 1;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/agency/estate/findEstateList");
            if (cityId != 0) {
                params.put("cityId", "" + cityId);
            }

            if (!StringUtils.isEmpty(cityName)) {
                params.put("cityName", cityName);
            }
            recommendMode = 0;

            if (districtId != -1) {
                params.put("districtId", "" + districtId);
            }
            if (platId != -1) {
                params.put("platId", "" + platId);
            }

            if (featureId != -1) {
                params.put("featureId", "" + featureId);
            }

            if (acreageId != -1) {
                params.put("acreageId", "" + acreageId);
            }

            // Both -1 and -2 leave the price id out of the request.
            if (priceId != -1 && priceId != -2) {
                params.put("priceId", "" + priceId);
            }


            if (bedroomId != -1) {
                params.put("bedroomId", "" + bedroomId);
            }
            if (!TextUtils.isEmpty(propertyId)) {
                params.put("propertyId", "" + propertyId);
            }
            if (trystCar != -1) {
                params.put("trystCar", "" + trystCar);
            }


            if (!TextUtils.isEmpty(searchName)) {
                params.put("name", searchName);
            }
            if (!TextUtils.isEmpty(priceMinText)) {
                params.put("priceMin", priceMinText);
            }
            if (!TextUtils.isEmpty(priceMaxText)) {
                params.put("priceMax", priceMaxText);
            }

            params.put("pageNo", "" + pageNo);
            params.put("pageSize", "20");
            if (HjmsApp.getInstance().getLongitude() != null && HjmsApp.getInstance().getLongitude() != 0) {
                params.put("latitude", "" + HjmsApp.getInstance().getLongitude());
            }
            if (HjmsApp.getInstance().getLatitude() != null && HjmsApp.getInstance().getLatitude() != 0) {
                params.put("longitude", "" + HjmsApp.getInstance().getLatitude());
            }

            NetManager.create().sendRequest(params, new NetManager.ApiCallback(SummaryListResponse.class,
                    new OverseasBuildingListCallback(this, loadMoreDalay), this, false, false));
        }
    }

    /**
     * Requests the recommended buildings for the city and hands the reply to
     * BuildingSearchCallback; it does nothing offline.
     */
    final void loadRecommendList() {
        if (NetManager.isNetworkAvailable(self)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/agency/estate/findRecommendEstate");
            if (!StringUtils.isEmpty(cityName)) {
                params.put("cityName", cityName);
            }
            if (cityId != 0) {
                params.put("cityId", "" + cityId);
            }

            NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class,
                    new BuildingSearchCallback(this), this, false, false));
        }
    }

    /**
     * When every filter is unset, it reloads the city data and the first page. Otherwise it
     * reloads only the first page with the current filters. priceId -2 counts as set here, even
     * though loadBuildingList does not send it.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;

        noResultLayout.setVisibility(View.GONE);
        if (featureId == -1 && acreageId == -1 && priceId == -1
                && districtId == -1 && platId == -1 && bedroomId == -1 && trystCar == -1
                && TextUtils.isEmpty(propertyId) && StringUtils.isEmpty(searchName)
                && StringUtils.isEmpty(priceMinText) && StringUtils.isEmpty(priceMaxText)) {
            loadCityFirst();
            loadBuildingList( false, false);
        } else {
            // This test is the exact negation of the outer one, so in this branch it always holds.
            if (featureId != -1 || acreageId != -1 || priceId != -1
                    || districtId != -1 || platId != -1 || bedroomId != -1 || trystCar != -1
                    || !TextUtils.isEmpty(propertyId) || !StringUtils.isEmpty(searchName)
                    || !StringUtils.isEmpty(priceMinText) || !StringUtils.isEmpty(priceMaxText)) {
                loadBuildingList( false, true);
            }
            if (recommendMode == 1) {
                loadRecommendList();
            }

        }
    }



    /**
     * Fetches the next page only when the last response says more pages exist; otherwise it ends
     * the footer's loading state so it does not keep spinning.
     */
    @Override
    public void onLoadMore() {
        if (buildingListResult != null && hasMorePages(buildingListResult.getPage())) {
            loadBuildingList(true, false);
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * Ends both the refresh and the load-more indicators and updates the shown refresh time, for
     * use once a request has finished.
     */
    final void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {//用于判断是哪个view

            case R.id.iv_header_left://左上角
                handleHeaderClick(0);
                break;
            // Opens the guide page in WebViewActivity, passing the page address and title under
            // KEY_H5_URL and KEY_H5_TITLE.
            case R.id.iv_customer_guide://推客
                Intent intentWeb = new Intent(context, WebViewActivity.class);
                Bundle bundleWeb = new Bundle();
                bundleWeb.putString(KEY_H5_URL, "http://h5.example/admin/module/EstateHtml/twitterGuide.html");
                bundleWeb.putString(KEY_H5_TITLE, "推客指南");
                intentWeb.putExtras(bundleWeb);
                context.startActivity(intentWeb);
                break;
            // The search screen gets the same city id and name that this activity was started
            // with.
            case R.id.et_search://顶部搜素框
                Intent intent = new Intent(self, SearchBuildingActivity.class);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                launch(intent);
                break;
            case R.id.ll_area_button://区域1
                showAreaPopup();
                break;
            case R.id.ll_price_button://价格4
                // The arrow shows the sort direction of the chosen price option: 1 gets the up
                // arrow, 2 the down arrow, -1 the plain style. Any other id leaves the label as it
                // was.
                if (priceId == -1) {
                    tv_price.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
                    iv_price_arror.setImageResource(R.mipmap.house_unselected_arror);
                } else if (priceId == 1) {
                    tv_price.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    iv_price_arror.setImageResource(R.mipmap.price_top_arror);
                } else if (priceId == 2) {
                    tv_price.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    iv_price_arror.setImageResource(R.mipmap.price_low_arror);
                }

                // The popup has to be shown first, because priceSelectLayout is only looked up
                // when the filter popup is inflated. Swapping these two lines would dereference
                // null on the first click.
                showFilterPopup(ll_price_button, priceList);
                priceSelectLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_square_button://面积3
                if (acreageId == -1) {
                    tv_square.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
                    iv_square_arror.setImageResource(R.mipmap.house_unselected_arror);
                } else {
                    tv_square.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    iv_square_arror.setImageResource(R.mipmap.house_selected_arror);
                }
                showFilterPopup(ll_square_button, squareList);
                // The square list shares the price popup layout, so the min/max price inputs are
                // hidden here.
                priceSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_feature_button://筛选2
                // The label counts how many of the four grids have a selection. The fifteen tests
                // below cover each non-empty combination exactly once. For example,
                // featurePosition 2 and roomPosition 0 with the other two at -1 give "更多(2)".
                if (featurePosition == -1 && roomPosition == -1 && wuyePosition == -1
                        && carPosition == -1) {
                    tv_feature.setText("更多");
                    tv_feature.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
                    iv_feature_arror.setImageResource(R.mipmap.house_unselected_arror);
                } else {
                    if (featurePosition != -1 && (roomPosition == -1)
                            && (wuyePosition == -1) && (carPosition == -1)) {
                        tv_feature.setText("更多(1)");
                    }
                    if (roomPosition != -1 && (featurePosition == -1)
                            && (wuyePosition == -1) && (carPosition == -1)) {
                        tv_feature.setText("更多(1)");
                    }
                    if (wuyePosition != -1 && (featurePosition == -1)
                            && (roomPosition == -1) && (carPosition == -1)) {
                        tv_feature.setText("更多(1)");
                    }
                    if (carPosition != -1 && (featurePosition == -1)
                            && (roomPosition == -1) && (wuyePosition == -1)) {
                        tv_feature.setText("更多(1)");
                    }

                    if (featurePosition != -1 && roomPosition != -1
                            && (wuyePosition == -1) && carPosition == -1) {
                        tv_feature.setText("更多(2)");
                    }
                    if (featurePosition != -1 && (roomPosition == -1)
                            && wuyePosition != -1 && carPosition == -1) {
                        tv_feature.setText("更多(2)");
                    }
                    if (featurePosition == -1 && roomPosition != -1
                            && wuyePosition != -1 && carPosition == -1) {
                        tv_feature.setText("更多(2)");
                    }

                    if (featurePosition != -1 && (roomPosition == -1)
                            && (wuyePosition == -1) && carPosition != -1) {
                        tv_feature.setText("更多(2)");
                    }
                    if (featurePosition == -1 && roomPosition != -1
                            && wuyePosition == -1 && carPosition != -1) {
                        tv_feature.setText("更多(2)");
                    }
                    if (featurePosition == -1 && roomPosition == -1
                            && wuyePosition != -1 && carPosition != -1) {
                        tv_feature.setText("更多(2)");
                    }
                    if (featurePosition != -1 && roomPosition != -1
                            && wuyePosition != -1 && carPosition == -1) {
                        tv_feature.setText("更多(3)");
                    }
                    if (featurePosition != -1 && (roomPosition == -1)
                            && wuyePosition != -1 && carPosition != -1) {
                        tv_feature.setText("更多(3)");
                    }
                    if (featurePosition == -1 && roomPosition != -1
                            && wuyePosition != -1 && carPosition != -1) {
                        tv_feature.setText("更多(3)");
                    }
                    if (featurePosition != -1 && roomPosition != -1
                            && wuyePosition == -1 && carPosition != -1) {
                        tv_feature.setText("更多(3)");
                    }
                    if (featurePosition != -1 && roomPosition != -1
                            && wuyePosition != -1 && carPosition != -1) {
                        tv_feature.setText("更多(4)");
                    }
                    tv_feature.setTextColor(getResources().getColor(R.color.house_area_title_checked));
                    iv_feature_arror.setImageResource(R.mipmap.house_selected_arror);
                }
                showMorePopup(ll_feature_button);
                break;
            // The retry button and the "back to all buildings" link both drop every filter and
            // reload.
            case R.id.btn_refresh:
                resetAndReload();
                break;

            case R.id.tv_backto_buliding_list://返回所有楼盘
                resetAndReload();
                break;
            default:

                break;
        }
    }

    //筛选
    private View listHeaderView = null;
    private TextView backToListText;

    /**
     * Shows the price or square list, chosen by the id of v, in the shared filter popup. The list
     * is cast unchecked to the adapter's element type, so callers must pass priceList for the
     * price button and squareList for the square button. Any other view id skips the switch and
     * leaves the previous adapter in place.
     */
    private <T> void showFilterPopup(View v, List<T> list) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The square list is capped at two fifths of the screen height, for example 768 px on a
        // 1920 px screen, while the price list wraps its content.
        int height3 = dm.heightPixels * 2 / 5;

        if (filterWindow == null) {
            popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.house_selected_item_popupwindow, null);

            popupListView = (ListView) popupView.findViewById(R.id.lv_popWindow);
            allHeightLayout = (LinearLayout) popupView.findViewById(R.id.ll_all_height);
            priceSelectLayout = (LinearLayout) popupView.findViewById(R.id.select_price);


            minPriceEdit = (EditText) popupView
                    .findViewById(R.id.rt_min_price);
            maxPriceEdit = (EditText) popupView
                    .findViewById(R.id.rt_max_price);
            // The watchers are attached before the prefill below, so setting the saved text also
            // runs them.
            minPriceEdit.addTextChangedListener(minPriceWatcher);
            maxPriceEdit.addTextChangedListener(maxPriceWatcher);


            // The edit fields are prefilled only when the popup is first inflated, and
            // priceMinText and priceMaxText must then hold integer strings or parseInt throws. On
            // later opens the fields keep whatever they showed last.
            if (!StringUtils.isEmpty(priceMinText)) {
                int min = Integer.parseInt(priceMinText);
                minPriceEdit.setText("" + min);


            }
            if (!StringUtils.isEmpty(priceMaxText)) {
                int max = Integer.parseInt(priceMaxText);
                maxPriceEdit.setText("" + max);


            }
            confirmButton = (Button) popupView
                    .findViewById(R.id.btn_confirm);
            bottomLayout = (LinearLayout) popupView
                    .findViewById(R.id.ll_bottom);
            filterWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }
        // Listeners are bound again on every open with new instances that point back to this
        // activity.
        bottomLayout.setOnClickListener(new FilterPopupDismissClickListener(this));
        switch (v.getId()) {

            case R.id.ll_price_button:
                layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                allHeightLayout.setLayoutParams(layoutParams);
                popupType = 4;
                popupListView.setAdapter(priceAdapter);
                priceAdapter.update((List<PriceOption>) list);

                break;
            case R.id.ll_square_button:

                layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, height3);
                allHeightLayout.setLayoutParams(layoutParams);
                popupType = 3;
                popupListView.setAdapter(squareAdapter);
                squareAdapter.update((List<SysDic2>) list);

                break;
        }


        // Focusable lets the price edit fields take keyboard input. The non-null background lets
        // the back key dismiss the popup on older platform versions.
        filterWindow.setTouchable(true);
        filterWindow.setFocusable(true);
        filterWindow.setOutsideTouchable(false);
        filterWindow.setBackgroundDrawable(new BitmapDrawable());
        popupListView.setOnItemClickListener(new OverseasFilterItemClickListener(this));
        confirmButton.setOnClickListener(new PriceFilterClickListener(this));//确定
        filterWindow.showAsDropDown(line_bottom);
        filterWindow.setOnDismissListener(new OverseasFilterDismissListener(this));
    }

    /**
     * Created during construction with this activity, and attached to the edit fields in
     * showFilterPopup.
     */
    private TextWatcher minPriceWatcher = new OverseasMinPriceWatcher(this);

    private TextWatcher maxPriceWatcher = new OverseasMaxPriceWatcher(this);

    String unusedText;

    /**
     * Checks and normalizes the typed price range, shows a message and returns false when it is
     * rejected. Null texts become "" first so the equals checks cannot throw, and non-numeric text
     * makes parseInt throw. Examples: "" and "500" give min "0" and true, and "800" and "300" are
     * swapped to "300" and "800" with true.
     */
    final Boolean validatePriceRange() {
        Boolean result = true;
        if (StringUtils.isEmpty(priceMinText) && StringUtils.isEmpty(priceMaxText)) {//最小值、最大值全为空
            showTitle("您输入的价格区间有误");
            result = false;
        } else {
            if (priceMinText == null) {
                priceMinText = "";
            }
            if (priceMaxText == null) {
                priceMaxText = "";
            }


            // A range of 0 to 0, 0 to nothing, or nothing to 0 is rejected, and both texts are
            // cleared so they are not sent.
            if (priceMinText.equals("0") && priceMaxText.equals("0")) {//都等于0
                priceMinText = "";
                priceMaxText = "";
                showTitle("您输入的价格区间有误");
                result = false;
            } else if (priceMinText.equals("0") && StringUtils.isEmpty(priceMaxText)) {//最小值等于0，最大值为空
                priceMinText = "";
                priceMaxText = "";
                showTitle("您输入的价格区间有误");
                result = false;
            } else if (priceMaxText.equals("0") && StringUtils.isEmpty(priceMinText)) {//最大值等于0，最小值为空
                priceMinText = "";
                priceMaxText = "";
                showTitle("您输入的价格区间有误");
                result = false;

            } else if (StringUtils.isEmpty(priceMinText) && !StringUtils.isEmpty(priceMaxText) && !priceMaxText.equals("0")) {
                priceMinText = "0";
                result = true;
            } else if (!StringUtils.isEmpty(priceMinText) && Integer.parseInt(priceMinText) > 0
                    && StringUtils.isEmpty(priceMaxText)) {
                priceMaxText = "";
                result = true;
            } else if (!StringUtils.isEmpty(priceMinText) && !StringUtils.isEmpty(priceMaxText)) {
                // When min is greater than max the two are swapped through the saved integer i, so
                // the request always has min no greater than max.
                if (Integer.parseInt(priceMinText) > Integer.parseInt(priceMaxText)) {
                    int i = Integer.parseInt(priceMinText);

                    priceMinText = priceMaxText;
                    priceMaxText = "" + i;
                    result = true;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Opens the "more" popup with four grids: feature, property, room and parking. The parking
     * section's visibility follows trystCarEnable only when the popup is first inflated, even
     * though the flag is read again on every open. Each open binds the grids to their adapters
     * with the current positions, then snapshots the filter state.
     */
    private <T> void showMorePopup(View v) {

        // The comment's "0" and "1" mean hide and show the parking grid; any other value also
        // hides it.
        trystCarEnable = app.getUserData().getUser().getAdditional().getTrystCarEnable();//"0"不显示             "1"显示
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (moreWindow == null) {
            popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.house_selected_item_more, null);
            featureGridView = (GridView) popupView.findViewById(R.id.feature_grid);
            wuyeGridView = (GridView) popupView.findViewById(R.id.wuye_grid);
            roomGridView = (GridView) popupView.findViewById(R.id.room_grid);
            showCarLayout = (RelativeLayout) popupView.findViewById(R.id.rl_show_car);
            carGridView = (GridView) popupView.findViewById(R.id.car_grid);

            if ("1".equals(trystCarEnable)) {
                showCarLayout.setVisibility(View.VISIBLE);
            } else {
                showCarLayout.setVisibility(View.GONE);
            }
            clearButton = (Button) popupView.findViewById(R.id.cleat_btn);
            okButton = (Button) popupView.findViewById(R.id.ok_btn);
            moreWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }
        moreWindow.setTouchable(true);
        moreWindow.setFocusable(true);
        moreWindow.setOutsideTouchable(false);
        moreWindow.setBackgroundDrawable(new BitmapDrawable());
        moreWindow.showAsDropDown(line_bottom);
        moreWindow.setOnDismissListener(new EmptyDismissListener(this));

        // Each grid adapter gets its highlighted index before update, so the last saved selection
        // is drawn again on reopen.
        featureGridView.setAdapter(featureGridAdapter);
        featureGridAdapter.setPosition(featurePosition);
        featureGridAdapter.update(featureGridList);
        wuyeGridView.setAdapter(wuyeGridAdapter);

        wuyeGridAdapter.setPosition(wuyePosition);
        wuyeGridAdapter.update(wuyeList);
        roomGridView.setAdapter(roomGridAdapter);
        roomGridAdapter.setPosition(roomPosition);
        roomGridAdapter.update(roomList);
        carGridView.setAdapter(carGridAdapter);
        carGridAdapter.setPosition(carPosition);
        carGridAdapter.update(carList);

        // Captured after binding but before any grid click, so the snapshots hold the state as it
        // was when the popup opened.
        snapshotFeaturePosition = featurePosition;
        snapshotWuyePosition = wuyePosition;
        snapshotRoomPosition = roomPosition;
        snapshotCarPosition = carPosition;
        snapshotFeatureId = featureId;
        snapshotPropertyId = propertyId;
        snapshotBedroomId = bedroomId;
        snapshotTrystCar = trystCar;

        // Each grid gets its own item click listener, and the clear and OK buttons get new
        // listeners on every open.
        clearButton.setOnClickListener(new ClearFilterClickListener(this));//清空按钮
        okButton.setOnClickListener(new ConfirmFilterClickListener(this));//确定筛选
        featureGridView.setOnItemClickListener(new FeatureItemClickListener(this));
        wuyeGridView.setOnItemClickListener(new AcreageItemClickListener(this));
        roomGridView.setOnItemClickListener(new BedroomItemClickListener(this));
        carGridView.setOnItemClickListener(new ParkingItemClickListener(this));
    }

    /**
     * Opens the two-pane area popup, with districts on the left and plates of the chosen district
     * on the right. Both panes together are limited to two fifths of the screen height.
     */
    private void showAreaPopup() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height2 = dm.heightPixels * 2 / 5;

        if (areaWindow == null) {
            popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_layout, null);
            areaListView = (ListView) popupView.findViewById(R.id.pop_listview_left);
            areaSubListView = (ListView) popupView.findViewById(R.id.pop_listview_right);
            twoListLayout = (LinearLayout) popupView.findViewById(R.id.twolist_lin);
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, height2);
            twoListLayout.setLayoutParams(params);
            bottomLayout = (LinearLayout) popupView
                    .findViewById(R.id.ll_bottom);
            areaWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }
        areaWindow.setTouchable(true);
        areaWindow.setFocusable(true);
        areaWindow.setOutsideTouchable(false);
        areaWindow.setBackgroundDrawable(new BitmapDrawable());
        areaWindow.showAsDropDown(line_bottom);
        areaWindow.setOnDismissListener(new EmptyDismissListener(this));
        bottomLayout.setOnClickListener(new AreaPopupDismissClickListener(this));
        // Both adapters are created in initViews, so these checks matter only if the popup opens
        // before that.
        if (areaAdapter != null) {
            areaListView.setAdapter(areaAdapter);
        }
        if (areaSubAdapter != null) {
            areaSubListView.setAdapter(areaSubAdapter);
        }
        areaListView.setOnItemClickListener(new DistrictItemClickListener(this));
        areaSubListView.setOnItemClickListener(new PlateItemClickListener(this));


    }

    /**
     * Replaces the contents of the activity's plate list with the given items and sets the
     * highlighted row. The argument must not be this.areaSubList itself, because clearing first
     * would empty it, and null makes addAll throw. For example, lastDistrictId 5, districtId 5 and
     * lastSubId 3 highlight row 3; a different district highlights nothing.
     */
    void updateAreaSubList(List<SecondClassItem> areaSubList, CategoryCountAdapter areaSubAdapter2) {
        this.areaSubList.clear();
        this.areaSubList.addAll(areaSubList);

        Log.d("uuuuu", lastDistrictId + "====" + districtId);
        if (lastDistrictId != districtId) {
            areaSubAdapter2.setSelectedPosition(-1);
        } else {
            areaSubAdapter2.setSelectedPosition(lastSubId);
        }

        areaSubAdapter2.notifyDataSetChanged();
    }



    /**
     * Stores the chosen district and plate and refreshes the area label and the list. A district
     * of -1 restores the plain "区域" label, selects the first left row, clears the plate highlight
     * and refills the plates from selectedAreaSubList. Any other district shows categoryName in
     * the checked style. Both paths reload from page 1.
     */
    void applyAreaSelection(int newCategoryId, int newCollectionId, String categoryName) {

        String tag = "first id" + ":" + newCategoryId + "," + "second id:" + newCollectionId;
        districtId = newCategoryId;
        platId = newCollectionId;
        if (districtId == -1)// 全部
        {

            if (featureId == -1 && acreageId == -1 && priceId == -1
                    && districtId == -1 && platId == -1 && bedroomId == -1 && trystCar == -1
                    && TextUtils.isEmpty(propertyId) && StringUtils.isEmpty(searchName)
                    && StringUtils.isEmpty(priceMinText) && StringUtils.isEmpty(priceMaxText)) {
            }
            tv_area.setText("区域");

            tv_area.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));//区域
            iv_arrea_arror.setImageResource(R.mipmap.house_unselected_arror);
            areaAdapter.setSelectedIndex(0);
            areaSubAdapter.setSelectedPosition(-1);
            updateAreaSubList(selectedAreaSubList, areaSubAdapter);
            loadBuildingList( false, false);
        } else {
            LogUtil.debug("ssss", districtId + "-----" + platId);
            if (platId == -1) {
                tv_area.setText(categoryName);
            } else {
                tv_area.setText(categoryName);
            }
            tv_area.setTextColor(getResources().getColor(R.color.house_area_title_checked));//区域
            iv_arrea_arror.setImageResource(R.mipmap.house_selected_arror);
            loadBuildingList( false, true);
        }
    }

    /**
     * Moves every adapter highlight back to its default: the single-choice lists to row 0 and the
     * multi-choice grids to -1. It also clears the search and price text. loadCityFirst then
     * resets the ids and header labels before the first page is reloaded, and the header and list
     * are made visible again.
     */
    public void resetAndReload() {
        if (self != null) {
            if (featureListAdapter != null) {
                featureListAdapter.setPosition(0);
            }
            if (featureGridAdapter != null) {
                featureGridAdapter.setPosition(-1);
            }
            if (squareAdapter != null) {
                squareAdapter.setPosition(0);//面积
            }
            if (priceAdapter != null) {
                priceAdapter.setPosition(0);
            }
            if (wuyeGridAdapter != null) {
                wuyeGridAdapter.setPosition(-1);
            }
            if (roomGridAdapter != null) {
                roomGridAdapter.setPosition(-1);
            }
            if (carGridAdapter != null) {
                carGridAdapter.setPosition(-1);
            }
            searchName = "";
            priceMinText = "";
            priceMaxText = "";

            loadCityFirst();
            loadBuildingList( false, false);
            noResultLayout.setVisibility(View.GONE);
            buildingListHeader.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);

        }
    }


}
