/*
 * Shows estate listings as markers on a Baidu map and narrows them with a filter bar for area,
 * price, acreage and "more" options, each of which opens a drop-down popup. Filter choices live in
 * int and String fields, where -1 or an empty string means unset, and these fields are shared by
 * three loaders that send the same endpoint with modelType 2 (city), 1 (district) or 4 (building).
 * refreshByZoom picks a loader from the current zoom band, and the popups and map listeners write
 * the fields before triggering a reload. onCreate must run initViews, then initData, then
 * bindListeners, because data loading and listener binding use views and adapters created in
 * initViews.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.SysDicListAdapter;
import com.alralix.hjms.adapter.AreaListAdapter;
import com.alralix.hjms.adapter.CategoryNameAdapter;
import com.alralix.hjms.adapter.FeatureSelectAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.adapter.MoreSelectAdapter;
import com.alralix.hjms.adapter.RoomSelectAdapter;
import com.alralix.hjms.adapter.SearchSuggestionAdapter;
import com.alralix.hjms.adapter.TagSelectAdapter;
import com.alralix.hjms.bean.house.AreaGroupEntry;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.bean.house.Area;
import com.alralix.hjms.bean.house.BedroomItem;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.BuildingMapBean;
import com.alralix.hjms.bean.house.BuildingMapDoc;
import com.alralix.hjms.bean.house.CityMapGroup;
import com.alralix.hjms.bean.house.DistrictList;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.IdName;
import com.alralix.hjms.bean.house.LocationItem;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.PropertyDic;
import com.alralix.hjms.bean.house.PlateInfo;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * baiduMap, context, findTypedView, initMap, launch, launchForResult and showTitle are not
 * declared here, so they come from the superclass or the implemented interface.
 */
public class HouseAroundActivity extends BaiduMapActivity implements ImageOptions{
	
	/**
	 * Matches the 402 case in onActivityResult, which triggers the city-change branch.
	 */
	public static final int RESULT_CITY_CHANGED = 402;
	private static final int REQUEST_CHANGE_CITY = 401;
	/**
	 * Its value equals the 1977 case in onActivityResult, and that switch compares against
	 * resultCode, not requestCode.
	 */
	private static final int REQUEST_KEYWORD_SEARCH = 1977;
	private static final int REQUEST_SEARCH_BUILDING = 1987;
	
	/**
	 * All three estate loaders post to this endpoint; only the modelType value (2, 1 or 4) and the
	 * optional filters differ.
	 */
	private static final String MESSAGE_NEARBY_SEARCH = "api/agency/estate/findMapEstateList";
	/**
	 * Posted by loadCityInfo to fetch the filter options for the current city.
	 */
	private static final String MESSAGE_CITY_FILTER = "api/agency/estate/getCityFirst";
	
	/**
	 * Overwritten by both corner-projection helpers, so it holds whichever projection ran last.
	 */
	private LatLng centerLatLng;
	private LinearLayout popupBottomLayout;
	private Button clearButton,okButton,confirmButton;
	
	private ImageView headerLeftIcon,searchMapIcon,areaArrow;
	ImageView priceArrow,featureArrow,squareArrow,buildingImage;
	private LinearLayout locationIcon,areaButtonLayout,priceButtonLayout,featureButtonLayout,squareButtonLayout;
	LinearLayout buildingDetailLayout;
	private RelativeLayout buildingBgLayout;
	RelativeLayout commissionLayout;
	private TextView areaText;
	TextView cityNameText,buildNameText,priceText,squareText,featureText,buildPriceText,districtText,mapCommissionText;
	private View lineBottomView;
	
	private List<Building> markerBuildings;
	/**
	 * Backing list for popupDistrictAdapter; updateDistrictList refills it in place so the adapter
	 * keeps the same list reference.
	 */
	List<SecondClassItem> districtBuildingList,subDistrictBuildingList; // 区域
	List<FirstClassItem> priceAreaList;
	ArrayList<PriceOption> priceItems; // 售价 List
	ArrayList<SysDic2> squareItems; // 面积 List
	ArrayList<SysDic> featureItems; // 特色 List
	ArrayList<PropertyDic> wuyeItems; // 物业类别 List
	ArrayList<BedroomItem> roomItems; // 户型 List
	ArrayList<IdName> carItems; // 看车
	private ArrayList<Area> mapBuildings;
	
	MoreSelectAdapter featureAdapter;
	SearchSuggestionAdapter  priceAdapter;
	SysDicListAdapter  squareAdapter;
	TagSelectAdapter wuyeAdapter;
	RoomSelectAdapter roomAdapter;
	FeatureSelectAdapter carAdapter;
	LeftMenuAdapter areaListAdapter,popupAreaAdapter; // 区域适配器对象
	CategoryNameAdapter popupDistrictAdapter;
	private AreaListAdapter mapBuildingAdapter;
	
	private int pendingSelection;
	/**
	 * A single PopupWindow shared by the area, more and price/square popups. Each show method
	 * inflates its own layout only while this is null, so the first popup opened decides the
	 * layout that is reused later.
	 */
	PopupWindow filterPopup;
	private LinearLayout.LayoutParams popupParams;
	private LinearLayout allHeightLayout,twoListLayout,priceSelectLayout;
	private EditText minPriceEdit,maxPriceEdit;
	private ListView popupLeftList,popupRightList,priceListView;
	private GridView featureGrid,wuyeGrid,roomGrid,carGrid;
	private RelativeLayout carShowLayout;
	private View popupView;
	LayoutInflater inflater2; 
	
	private MapView mapView2; // 地图 控件
	/**
	 * Boxed Doubles; initData and the city-change branch always give the city pair a value (0.0
	 * when the intent has none).
	 */
	Double cityLatitude,cityLongitude,districtLatitude,districtLongitude; // 城市坐标,区域坐标
	private PreferenceHelper locationPrefs;
	
	/**
	 * Filter ids where -1 means unset. They default to 0 until resetFilterViews sets them to -1,
	 * which loadCityInfo does before the first estate request.
	 */
	int cityId,featureId,acreageId,priceId,bedroomId,districtId,subDistrictId,distanceId;
	int lastDistrictId,selectedSubDistrictId;
	/**
	 * Drives refreshByZoom: 14–19 loads buildings, 11–13 loads the city, and 3–10 loads districts.
	 */
	float mapZoom,mapRotation;
	
	long buildingId;
	private String cityName,locationParam,trystCarEnable,districtName;
	String keyword,propertyId;

	List<DistrictList> districts;
	List<AreaGroupEntry> subwayLines;
	List<CityMapGroup> schoolItems;
	List<BuildingMapDoc> metroItems;
	List<LocationItem> locationItems;
	
	BuildingMapBean pendingFilter;

	private List<PlateInfo> pendingList=new ArrayList<PlateInfo>();
	private int unusedText;
	/**
	 * Selected positions in the four "more" grids, each -1 when nothing is chosen; onClick counts
	 * how many are set to label the button.
	 */
	int featureOptionId =-1; // 更多-》特色
	/**
	 * The saved* fields are overwritten with the live values every time showMoreFilterPopup opens.
	 */
	int savedFeatureOptionId =-1;
	int carportId =-1; // 更多-》看车
	int savedCarportId =-1;
	int wuyeId =-1; // 更多-》物业类别
	int savedWuyeId =-1;
	int roomId =-1; // 更多-》户型
	int savedRoomId =-1;
	int trystCarId =-1;
	int savedTrystCarId =-1;
	int savedFeatureId =-1;
	String savedPropertyId ="";
	int savedBedroomId =-1;
	/**
	 * Price range typed in the price popup. resetFilterViews does not clear these, so they survive
	 * a filter reset.
	 */
	String minPrice="",maxPrice="";
	/**
	 * Set to 4 when the price list is shown and 3 when the acreage list is shown.
	 */
	int popupType=0;

	/**
	 * OnCreate 函数重写
	 * 创建 活动 视图
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_house_map_model);
		// 1.初始化 各个视图
		initViews();
		// 2.初始化 数据
		initData();
		// 3.绑定 事件
		bindListeners();
	}
	
	/**
	 * 初始化 视图
	 */
	private void initViews() {
		mapView2 = (MapView) findTypedView(R.id.mp_bd); // 地图 控件
		headerLeftIcon = (ImageView) findTypedView(R.id.iv_header_left); // 返回图标
		
		buildingDetailLayout = (LinearLayout) findTypedView(R.id.buildingdetail); // 楼盘详情布局
		buildingBgLayout = (RelativeLayout) findTypedView(R.id.rl_building_bg); // 楼盘 布局
		// Fixes the building banner at a 75:40 aspect ratio of screen width; for example, a 1080
		// px wide screen gives 1080*40/75 = 576 px.
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				context.getApplicationContext().getResources().getDisplayMetrics().widthPixels*40/75);
		buildingBgLayout.setLayoutParams(params);
		
		searchMapIcon = (ImageView) findTypedView(R.id.search_map);
		cityNameText = (TextView) findTypedView(R.id.tv_changecity); // 切换城市 布局
		buildingImage = (ImageView) findTypedView(R.id.building_img); // 楼盘图片
		
		mapCommissionText = (TextView) findTypedView(R.id.map_commsion);
		buildPriceText = (TextView) findTypedView(R.id.build_price);
		commissionLayout = (RelativeLayout) findTypedView(R.id.commssiom_layout);
		
		buildNameText = (TextView) findTypedView(R.id.build_name); // 楼盘名称
		priceText = (TextView) findTypedView(R.id.build_price); // 楼盘 价格
		districtText = (TextView) findTypedView(R.id.tv_district); // 楼盘 区域
		
		areaButtonLayout = (LinearLayout) findTypedView(R.id.ll_area_button); // 区域 布局
		areaText = (TextView) findTypedView(R.id.tv_area);
		areaArrow = (ImageView) findTypedView(R.id.iv_arrea_arror);
		
		featureButtonLayout = (LinearLayout) findTypedView(R.id.ll_feature_button); // 特色 布局
		featureText = (TextView) findTypedView(R.id.tv_feature);
		featureArrow = (ImageView) findTypedView(R.id.iv_feature_arror);
		
		squareButtonLayout = (LinearLayout) findTypedView(R.id.ll_square_button); // 面积 布局
		squareText = (TextView) findTypedView(R.id.tv_square);
		squareArrow = (ImageView) findTypedView(R.id.iv_square_arror);
		
		priceButtonLayout = (LinearLayout) findTypedView(R.id.ll_price_button); // 价格 布局
		// Reassigns priceText, so from here on it points at the price filter label rather than the
		// building price view bound above.
		priceText = (TextView) findTypedView(R.id.tv_price);
		priceArrow = (ImageView) findTypedView(R.id.iv_price_arror);
		
		lineBottomView = findTypedView(R.id.line_bottom); // 底部 横线		
		locationIcon = (LinearLayout) findTypedView(R.id.location_iocn); // 当前位置
		
		// 数组初始化
		mapBuildings = new ArrayList<Area>();
		featureItems = new ArrayList<SysDic>();
		squareItems = new ArrayList<SysDic2>();
		priceItems=new ArrayList<PriceOption>();
		wuyeItems=new ArrayList<PropertyDic>();
		roomItems=new ArrayList<BedroomItem>();
		carItems=new ArrayList<IdName>();
		// 适配器初始化
		mapBuildingAdapter = new AreaListAdapter(this, mapBuildings);
		featureAdapter = new MoreSelectAdapter(this, featureItems);
		priceAdapter = new SearchSuggestionAdapter(this, priceItems);
		squareAdapter = new SysDicListAdapter(this, squareItems);
		wuyeAdapter = new TagSelectAdapter(this, wuyeItems);
		roomAdapter = new RoomSelectAdapter(this,roomItems);
		carAdapter = new FeatureSelectAdapter(this,carItems);
		// 数组初始化
		priceAreaList=new ArrayList<FirstClassItem>();
		districtBuildingList=new ArrayList<SecondClassItem>();
		// 适配器初始化
		popupAreaAdapter = new LeftMenuAdapter(this, priceAreaList);
		popupDistrictAdapter = new CategoryNameAdapter(this, districtBuildingList);
	}
	
	/**
	 * 初始化 数据
	 */
	private void initData() {
		// Turns off map gestures before initMap configures the map.
		setGestureEnabled(false);
		locationPrefs = new PreferenceHelper(this, "locationcommon");
		inflater2 = LayoutInflater.from(this);
		initMap(mapView2); // 初始化 地图
		
		startLocation(); // 地图 定位
		showMyLocation();
		
		Intent intent =getIntent(); // 获取上一个页面传递参数
		cityName = intent.getStringExtra("cityName"); 
		cityNameText.setText(cityName);
		cityId = intent.getIntExtra("cityId", 0);
		// The latitude and longitude arrive as strings. A missing or empty value falls back to
		// 0.0, while a non-numeric value makes Double.valueOf throw NumberFormatException.
		if (!TextUtils.isEmpty(intent.getStringExtra("latitude"))) {
			cityLatitude = Double.valueOf(intent.getStringExtra("latitude"));
		}else{
			cityLatitude = 0.0;
		}
		if (!TextUtils.isEmpty(intent.getStringExtra("longtitude"))) {
			cityLongitude = Double.valueOf(intent.getStringExtra("longtitude"));
		}else{
			cityLongitude = 0.0;
		}
		
		// Zoom 12 sits in the 11–13 band, which matches the city-level load issued just below.
		mapZoom=12.0f;
		mapRotation=0.0f;
		LogUtil.debug("cityName", cityName + "=====" + cityId);
		// loadCityInfo calls resetFilterViews, which puts every filter at -1. That must happen
		// before loadEstatesByCity reads the fields, or the int defaults of 0 would be sent as
		// real filter ids.
		loadCityInfo(); // 加载 城市 数据
		loadEstatesByCity(12, false); // 加载 楼盘 城市 数据
		// Map listeners are attached after the first requests, so the initial loads do not depend
		// on a status-change callback.
		baiduMap.setOnMarkerClickListener(new HouseAroundMarkerClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapZoomListener(this));
		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}
	
	/**
	 * 最低价、最高价 输入监听
	 */
	private TextWatcher minPriceWatcher = new MinPriceWatcher(this);
	private TextWatcher maxPriceWatcher = new MaxPriceWatcher(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode. With 1977, data is read without a null check and filters are
		// reset; the map is cleared and reloaded at zoom 14 only when the returned keyword is
		// non-empty.
		switch (resultCode) {
		case 1977: // 根据关键字搜索楼盘
			keyword=data.getStringExtra("keyword");
			// resetFilterViews leaves keyword untouched, so the keyword just read is still sent as
			// "keywords" by loadEstatesByArea.
			resetFilterViews();
			if(!TextUtils.isEmpty(keyword)){
				if (baiduMap!=null) {
					baiduMap.clear();
				}
				mapZoom=14.0f;
				loadEstatesByArea(2,"");
			}
			LogUtil.debug("mapkey",keyword);
			break ;
		case 402: // 更换城市
			baiduMap.clear();
			commissionLayout.setVisibility(View.GONE);
			// The new city is taken only when data carries a non-zero cityId. Otherwise the
			// current city is reloaded as-is. Missing coordinate extras make parseDouble throw.
			if (data!=null&&data.getIntExtra("cityId",0)!=0) {
				cityId=data.getIntExtra("cityId",0);
				cityName=data.getStringExtra("cityName");
				cityLatitude=Double.parseDouble(data
						.getStringExtra("cityLatitude"));
				cityLongitude=Double.parseDouble(data
						.getStringExtra("cityLongitude"));
			}
			
			cityNameText.setText(cityName);
			loadCityInfo();
			loadEstatesByCity(12, false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 重置 筛选条件 及 筛选栏 视图
	 */
	private void resetFilterViews() {
		featureId=-1;
		acreageId=-1;
		distanceId=-1;
		priceId=-1;
		districtId=-1;
		subDistrictId=-1;
		bedroomId=-1;
		propertyId="";
		trystCarId=-1;
		featureOptionId=-1;
		savedFeatureOptionId=-1;
		wuyeId=-1;
		savedWuyeId=-1;
		roomId=-1;
		savedRoomId=-1;
		carportId=-1;
		savedCarportId=-1;
		locationParam="";
		areaText.setText(getResources().getString(R.string.main_house_area));
		featureText.setText(getResources().getString(R.string.main_house_more));
		squareText.setText(getResources().getString(R.string.main_house_square));
		priceText.setText(getResources().getString(R.string.main_house_price));
		
		areaText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
		areaArrow.setImageResource(R.mipmap.house_unselected_arror);
		priceText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
		priceArrow.setImageResource(R.mipmap.house_unselected_arror);
		featureText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
		featureArrow.setImageResource(R.mipmap.house_unselected_arror);
		squareText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
		squareArrow.setImageResource(R.mipmap.house_unselected_arror);
	}
	
	// 地图显示级别改变的时候，更新地图上的覆盖物
	final void refreshByZoom() {
		if(14<=mapZoom&&mapZoom<=19){
			if (baiduMap!=null) {
				baiduMap.clear();
			}
			loadEstatesByArea(2,"");
		}else if(11<=mapZoom&&mapZoom<=13){
			if (baiduMap!=null) {
				baiduMap.clear();
			}
			loadEstatesByCity(1,false);

		}else if(3<=mapZoom&&mapZoom<=10){
			if (baiduMap!=null) {
				baiduMap.clear();
			}
			loadEstatesByDistrict();
		}
	}
	
	/**
	 * Projects the screen origin (0,0) to a map coordinate, stores it in centerLatLng and returns
	 * it.
	 */
	private LatLng getTopLeftLatLng(int offset) {
		DisplayMetrics metrics=new DisplayMetrics();
		Point point = new Point();
		point.x=0;
		point.y=0;
		centerLatLng=mapView2.getMap().getProjection().fromScreenLocation(point);
		return centerLatLng;
	}
	
	private LatLng getBottomRightLatLng(int offset) {
		DisplayMetrics metrics=new DisplayMetrics();
		Point point = new Point();
		point.x=metrics.widthPixels;
		point.y=metrics.heightPixels;
		centerLatLng=mapView2.getMap().getProjection().fromScreenLocation(point);
		return centerLatLng;
	}
	
	/**
	 * Builds the city-level request (modelType 2). Each filter is sent only when set: -1 for ints
	 * and empty for strings mean unset. cityId is always sent, even when 0. loadType and keepZoom are
	 * passed through to AreaMarkerCallback.
	 */
	void loadEstatesByCity(final int loadType, final boolean keepZoom) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", MESSAGE_NEARBY_SEARCH);
		params.put("cityId", cityId + "");
		params.put("modelType", "2");
		if (districtId!=-1) {
			params.put("districtId", districtId+"");
		}
		
		if (distanceId!=-1) {
			params.put("km", distanceId+"");
		}
		if (featureId!=-1) {
			params.put("featureId", featureId+"");
		}
		if (acreageId!=-1) {
			params.put("acreageId", acreageId+"");
		}
		
		// A priceId of -2 is treated as unset as well as -1.
		if (priceId!=-1&&priceId!=-2) {
			params.put("priceId", priceId+"");
		}
		
		if (bedroomId!=-1) {
			params.put("bedroomId", bedroomId+"");
		}
		
		if (!TextUtils.isEmpty(propertyId)) {
			params.put("propertyId", propertyId+"");
		}
		if (trystCarId!=-1) {
			params.put("trystCar", trystCarId+"");
		}
		
		if (!TextUtils.isEmpty(keyword)) {
			params.put("keywords", keyword);
		}
		
		if (!TextUtils.isEmpty(minPrice)) {
			params.put("priceMin", minPrice);
		}
		
		if (!TextUtils.isEmpty(maxPrice)) {
			params.put("priceMax", maxPrice);
		}
		NetManager.create().sendRequest(params,new NetManager.ApiCallback(StringDataResponse.class, new AreaMarkerCallback(this, keepZoom, loadType), this, false, false));
	}
	
	/**
	 * Same filter rules as loadEstatesByCity, but with modelType "1" and no cityId. refreshByZoom
	 * uses it for zoom 3–10.
	 */
	final void loadEstatesByDistrict() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", MESSAGE_NEARBY_SEARCH);
		params.put("modelType", "1");
		if (districtId!=-1) {
			params.put("districtId", districtId+"");
		}
		
		if (distanceId!=-1) {
			params.put("km", distanceId+"");
		}
		if (featureId!=-1) {
			params.put("featureId", featureId+"");
		}
		if (acreageId!=-1) {
			params.put("acreageId", acreageId+"");
		}
		
		if (priceId!=-1&&priceId!=-2) {
			params.put("priceId", priceId+"");
		}
		
		if (bedroomId!=-1) {
			params.put("bedroomId", bedroomId+"");
		}
		
		if (!TextUtils.isEmpty(propertyId)) {
			params.put("propertyId", propertyId+"");
		}
		
		if (trystCarId!=-1) {
			params.put("trystCar", trystCarId+"");
		}
		
		if (!TextUtils.isEmpty(keyword)) {
			params.put("keywords", keyword);
		}
		
		if (!TextUtils.isEmpty(minPrice)) {
			params.put("priceMin", minPrice);
		}
		
		if (!TextUtils.isEmpty(maxPrice)) {
			params.put("priceMax", maxPrice);
		}
		NetManager.create().sendRequest(params,new NetManager.ApiCallback(StringDataResponse.class, new AreaMarkersCallback(this), this, false, false));
	}
	
	/**
	 * Building-level request with modelType "4". When type is 2 and areaId is non-empty, areaId
	 * replaces the districtId field as the district filter. type is also passed to
	 * BuildingMarkersCallback.
	 */
	void loadEstatesByArea(final int type, String areaId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", MESSAGE_NEARBY_SEARCH);
		params.put("modelType", "4");
		// The string comparison is true only when type equals 2.
		if (("2").equals(type+"")&&!TextUtils.isEmpty(areaId)) {
			params.put("districtId", areaId);
		}else if (districtId!=-1) {
			params.put("districtId", districtId+"");
		}
		
		if (distanceId!=-1) {
			params.put("km", distanceId+"");
		}
		if (featureId!=-1) {
			params.put("featureId", featureId+"");
		}
		if (acreageId!=-1) {
			params.put("acreageId", acreageId+"");
		}
		
		if (priceId!=-1&&priceId!=-2) {
			params.put("priceId", priceId+"");
		}
		
		if (bedroomId!=-1) {
			params.put("bedroomId", bedroomId+"");
		}
		
		if (!TextUtils.isEmpty(propertyId)) {
			params.put("propertyId", propertyId+"");
		}
		if (trystCarId!=-1) {
			params.put("trystCar", trystCarId+"");
		}
		
		if (!TextUtils.isEmpty(keyword)) {
			params.put("keywords", keyword);
		}
		
		if (!TextUtils.isEmpty(minPrice)) {
			params.put("priceMin", minPrice);
		}
		
		if (!TextUtils.isEmpty(maxPrice)) {
			params.put("priceMax", maxPrice);
		}
		
		// type 0 (the location button) sends the stored device position, but only when both stored
		// floats are non-zero. For example, 31.2 and 121.4 give "31.2,121.4". Other types send
		// locationParam, which onAreaSelected fills for nearby searches.
		if (type==0) {
			if (locationPrefs.getFloat("latitude", 0) != 0 && locationPrefs.getFloat("longitude", 0) != 0) {
				params.put("location", locationPrefs.getFloat("latitude", 0) + "," + locationPrefs.getFloat("longitude", 0));
			}
		}else {
			if (!TextUtils.isEmpty(locationParam)) { // 当locationParam不为空的时候
				params.put("location", locationParam);
			}
		}
		NetManager.create().sendRequest(params,new NetManager.ApiCallback(StringDataResponse.class, new BuildingMarkersCallback(this,type), this, false, false));
	}
	
	/**
	 * Resets every filter first, so a city reload starts unfiltered; cityId is left out of the
	 * request when it is 0.
	 */
	final void loadCityInfo(){
		resetFilterViews();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", MESSAGE_CITY_FILTER);
		if (cityId!=0) {
			params.put("cityId", cityId+"");
		}
		NetManager.create().sendRequest(params,new NetManager.ApiCallback(BuildingHomeData.class, new FilterDataCallback(this), this, false, false));
	}
	
	/**
	 * 监听器 绑定
	 */
	private void bindListeners() {
		// The filter-bar buttons, search icon, city label and location button are routed to
		// onClick, and the back icon gets its own listener.
		areaButtonLayout.setOnClickListener(this);
		featureButtonLayout.setOnClickListener(this);
		squareButtonLayout.setOnClickListener(this);
		priceButtonLayout.setOnClickListener(this);
		buildingDetailLayout.setOnClickListener(this);
		searchMapIcon.setOnClickListener(this);
		cityNameText.setOnClickListener(this);
		locationIcon.setOnClickListener(this);
		headerLeftIcon.setOnClickListener(new HouseAroundBackListener(this));
	}
	
	@Override
	public void onClick(View view) {
		// The superclass handler runs first, then this switch acts on the clicked view id.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ll_area_button: // 区域
			showAreaPopup(); 
			break;
		case R.id.ll_feature_button: // 更多
			// Picks the label from how many of the four "more" selections are not -1. For example,
			// featureOptionId=3 and roomId=0 with the rest -1 match only the two-selection case
			// and show "更多(2)". The label reflects the state before the popup opens.
			if (featureOptionId ==-1&&roomId ==-1&&wuyeId ==-1&&carportId ==-1) {
				featureText.setText("更多");
				featureText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
				featureArrow.setImageResource(R.mipmap.house_unselected_arror);
			}else{
				if (featureOptionId !=-1&&roomId ==-1&&wuyeId ==-1&&carportId ==-1) {
					featureText.setText("更多(1)");
				}
				
				if (roomId !=-1&&featureOptionId ==-1&&wuyeId ==-1&&carportId ==-1) {
					featureText.setText("更多(1)");
				}
				
				if (wuyeId !=-1&&featureOptionId ==-1&&roomId ==-1&&carportId ==-1) {
					featureText.setText("更多(1)");
				}
				
				if (carportId !=-1&&featureOptionId ==-1&&roomId ==-1&&wuyeId ==-1) {
					featureText.setText("更多(1)");
				}
				
				
				if (featureOptionId !=-1&&roomId !=-1&&wuyeId ==-1&&carportId ==-1) {
					featureText.setText("更多(2)");
				}
				if (featureOptionId !=-1&&roomId ==-1&&wuyeId !=-1&&carportId ==-1) {
					featureText.setText("更多(2)");
				}
				if (featureOptionId ==-1&&roomId !=-1&&wuyeId !=-1&&carportId ==-1) {
					featureText.setText("更多(2)");
				}
				if (featureOptionId !=-1&&roomId ==-1&&wuyeId ==-1&&carportId !=-1) {
					featureText.setText("更多(2)");
				}
				if (featureOptionId ==-1&&roomId !=-1&&wuyeId ==-1&&carportId !=-1) {
					featureText.setText("更多(2)");
				}
				if (featureOptionId ==-1&&roomId ==-1&&wuyeId !=-1&&carportId !=-1) {
					featureText.setText("更多(2)");
				}
				
				
				if (featureOptionId !=-1&&roomId !=-1&&wuyeId !=-1&&carportId ==-1) {
					featureText.setText("更多(3)");
				}
				if (featureOptionId !=-1&&roomId ==-1&&wuyeId !=-1&&carportId !=-1) {
					featureText.setText("更多(3)");
				}
				if (featureOptionId ==-1&&roomId !=-1&&wuyeId !=-1&&carportId !=-1) {
					featureText.setText("更多(3)");
				}
				if (featureOptionId !=-1&&roomId !=-1&&wuyeId ==-1&&carportId !=-1) {
					featureText.setText("更多(3)");
				}
				
				if (featureOptionId !=-1&&roomId !=-1&&wuyeId !=-1&&carportId !=-1) {
					featureText.setText("更多(4)");
				}
				
				featureText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
				featureArrow.setImageResource(R.mipmap.house_selected_arror);
			}
			showMoreFilterPopup(featureButtonLayout);
			break;
		case R.id.ll_price_button: // 价格
			// priceId 1 and 2 choose the up or down arrow. Any other set value leaves the arrow
			// and color as they were.
			if (priceId ==-1) {
				priceText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
				priceArrow.setImageResource(R.mipmap.house_unselected_arror);
			}else if (priceId ==1) {
				priceText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
				priceArrow.setImageResource(R.mipmap.price_top_arror);
			}else if (priceId ==2) {
				priceText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
				priceArrow.setImageResource(R.mipmap.price_low_arror);
			}
			// priceSelectLayout is assigned inside showPriceSquarePopup when the popup is first
			// built, so the popup must be shown before its visibility is set.
			showPriceSquarePopup(priceButtonLayout, priceItems);
			priceSelectLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_square_button: // 面积
			if (acreageId ==-1) {
				squareText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
				squareArrow.setImageResource(R.mipmap.house_unselected_arror);
			}else{
				squareText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
				squareArrow.setImageResource(R.mipmap.house_selected_arror);
			}
			showPriceSquarePopup(squareButtonLayout, squareItems);
			priceSelectLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_changecity: // 切换城市
			reportPageEvent(this,"PAGE_LPLB","EVENT_QHCS");
			// The city chooser is launched for a result; its reply is handled in the 402 branch of
			// onActivityResult.
			Intent intent = new Intent(this, SelectCityActivity.class);
			intent.putExtra("value", true);
			intent.putExtra("activity", "houseAroundActivity");
			launchForResult(intent, REQUEST_CHANGE_CITY);
			break;
		case R.id.buildingdetail: // 楼盘详情
			// Passes the current buildingId field as a long extra, so the detail screen opens the
			// building last stored in that field.
			Intent detailIntent = new Intent(this,BuildingDetailNewActivity.class);
			detailIntent.putExtra("buildingId",buildingId);
			detailIntent.putExtra("eventId", "PAGE_DTZF_LP");
			launch(detailIntent);
			break;
		case R.id.search_map: // 搜索地图
			if (buildingDetailLayout!=null) {
				buildingDetailLayout.setVisibility(View.GONE);
			}
			
			Intent searchBldIntent=new Intent(this,SearchMapBuildingActivity.class);
			searchBldIntent.putExtra("cityName",cityName);
			searchBldIntent.putExtra("cityId",cityId);
			launchForResult(searchBldIntent,REQUEST_SEARCH_BUILDING);
			
			break;
		case R.id.location_iocn: // 当前地理位置（定位）
			// Resets filters, centers the map on the stored position at zoom 14, and loads
			// buildings with type 0. With no stored position the target is (0,0), and no location
			// is sent.
			resetFilterViews();
			if (baiduMap!=null) {
				baiduMap.clear();
			}
			mapZoom=14;
			LatLng imgLocation = new LatLng(locationPrefs.getFloat("latitude", 0), locationPrefs.getFloat("longitude", 0));
			MapStatusUpdate locationUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(imgLocation).zoom(mapZoom).build());
			if (baiduMap!=null) {
				baiduMap.setMapStatus(locationUpdate);
			}
			
			loadEstatesByArea(0,"");
			break;
		default: break;
		}	
	}
	
	/**
	 * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at the
	 * origin, and draws it into an ARGB_4444 bitmap. A null view returns null, and a view that
	 * measures to zero width or height makes Bitmap.createBitmap throw.
	 */
	Bitmap captureView(View view){
		Bitmap bmp;
		if (view==null) {
			bmp=null;
		}else {
			view.setDrawingCacheEnabled(true); 
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());  
			view.buildDrawingCache();  
	        bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);  
	        Canvas canvas = new Canvas(bmp);          
	        view.draw(canvas); 
		}
        return bmp;
	}
	
	/**
	 * The two-list area panel is fixed at two fifths of screen height; a 1920 px screen gives 768
	 * px. Adapters and item listeners are reattached on every show, but the layout is inflated
	 * only once.
	 */
	private void showAreaPopup() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels * 2/5;
		if (filterPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			popupView = layoutInflater.inflate(
					R.layout.popup_layout, null);

			popupLeftList = (ListView) popupView.findViewById(R.id.pop_listview_left);
			popupRightList = (ListView) popupView.findViewById(R.id.pop_listview_right);
			twoListLayout = (LinearLayout) popupView.findViewById(R.id.twolist_lin);
			LinearLayout.LayoutParams parames=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			twoListLayout.setLayoutParams(parames);
			popupBottomLayout = (LinearLayout) popupView.findViewById(R.id.ll_bottom);
			filterPopup = new PopupWindow(popupView,
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		popupBottomLayout.setOnClickListener(new HouseAroundDismissListener(this));
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.showAsDropDown(lineBottomView);
		filterPopup.setOnDismissListener(new HouseAroundPopupDismissListener(this));
		if (popupAreaAdapter != null) {
			popupLeftList.setAdapter(popupAreaAdapter);
		}

		if (popupDistrictAdapter != null) {
			popupRightList.setAdapter(popupDistrictAdapter);
		}
		
		popupLeftList.setOnItemClickListener(new HouseAroundAreaItemClickListener(this));
		popupRightList.setOnItemClickListener(new HouseAroundSubItemClickListener(this));
	}
	
	/**
	 * Replaces the right-hand list contents in place. The previous sub-selection is restored only
	 * when the district has not changed since lastDistrictId; otherwise the selection is cleared
	 * to -1.
	 */
	void updateDistrictList(List<SecondClassItem> districts,CategoryNameAdapter adapter){
		districtBuildingList.clear();
		districtBuildingList.addAll(districts);
		Log.d("uuuuu",lastDistrictId+"===="+districtId);
		if (lastDistrictId!=districtId) {
			adapter.setSelectedPosition(-1);
		}else{
			adapter.setSelectedPosition(selectedSubDistrictId);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * firstId 1 is the district tab: secondId becomes districtId, and -1 means all districts.
	 * firstId 2 is the nearby tab: secondId becomes the distance and districtId is cleared. Either
	 * tab ends with a reload that uses the updated fields.
	 */
	void onAreaSelected(int firstId, int secondId,String secondName){
		
		String selectionDesc = "first id:" + firstId + ",second id:" + secondId;
		districtId=firstId;
		subDistrictId=secondId;
		
		int level=0;
		if (firstId == 1) {// 区域
			locationParam="";
			districtId=subDistrictId;
			distanceId=-1;
			if (districtId == -1) { // 全部区域
				if(featureId == -1&&acreageId == -1&&priceId == -1&&districtId == -1&&distanceId == -1&&bedroomId == -1&&trystCarId == -1&& TextUtils.isEmpty(propertyId) 
						&&StringUtils.isEmpty(keyword)&&StringUtils.isEmpty(minPrice)&&StringUtils.isEmpty(maxPrice)){
				}
				areaText.setText("区域");
				areaText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
				areaArrow.setImageResource(R.mipmap.house_unselected_arror);
				if (baiduMap!=null) {
					baiduMap.clear();
				}
				mapZoom=12.0f;
				loadEstatesByCity(1,false);
			} else {
				// Looks up the district coordinates by matching the display name; if several
				// entries share a name, the last match wins. districts must already be filled.
				for (int i = 0; i < districts.size(); i++) {
					if (districts.get(i).getName().equals(secondName)) {
						districtLatitude=districts.get(i).getLatitude();
						districtLongitude=districts.get(i).getLongitude();
					}
				}
				
				areaText.setText(secondName);
				areaText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
				areaArrow.setImageResource(R.mipmap.house_selected_arror);
				if (baiduMap!=null) {
					baiduMap.clear();
				}
				
				mapZoom=12.0f;
				loadEstatesByCity(1,false);
			}
		}

		if (firstId == 2) {// 附近
			distanceId=subDistrictId;
			districtId=-1;
			
			// Clearing the distance reloads the city view only when every other filter is also
			// unset; otherwise the map is left untouched.
			if (distanceId==-1) {
				locationParam="";
				if (featureId == -1&&acreageId == -1&&priceId == -1&&districtId == -1&&distanceId == -1&&
						bedroomId == -1&&trystCarId == -1&& TextUtils.isEmpty(propertyId)
						&&StringUtils.isEmpty(keyword)&&StringUtils.isEmpty(minPrice)&&StringUtils.isEmpty(maxPrice)) {
					if (baiduMap!=null) {
						baiduMap.clear();
					}
					areaText.setText("区域");
					areaText.setTextColor(getResources().getColor(R.color.house_area_title_uncheck));
					areaArrow.setImageResource(R.mipmap.house_unselected_arror);
					mapZoom=12.0f;loadEstatesByCity(1,false);
				}
			}else{
				locationParam= locationPrefs.getFloat("latitude", 0) + "," + locationPrefs.getFloat("longitude", 0);
				
				// Maps distance to zoom: 1 gives 16, 3 gives 15 and 5 gives 14. Any other value
				// leaves level at 0. For example, distance 3 centers the stored position at zoom
				// 15 and loads buildings with that position as locationParam.
				if (distanceId==1) {
					level=16;
				}
				
				if (distanceId==3) {
					level=15;
				}
				
				if (distanceId==5) {
					level=14;
				}
				
				areaText.setText(secondName);
				areaText.setTextColor(getResources().getColor(R.color.house_area_title_checked));
				areaArrow.setImageResource(R.mipmap.house_selected_arror);
				if (baiduMap!=null) {
					baiduMap.clear();
				}
				LatLng imgLocation = new LatLng(locationPrefs.getFloat("latitude", 0), locationPrefs.getFloat("longitude", 0));
				MapStatusUpdate locationUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(imgLocation).zoom(level).build());
				if (baiduMap!=null) {
					baiduMap.setMapStatus(locationUpdate);
				}
				
				loadEstatesByArea(1, "");
			}
			
		}
	}
	
	/**
	 * trystCarEnable is read from the user data on every call, but the car section visibility is
	 * applied only when the popup is first built. The saved* snapshot is taken after the grids
	 * receive the current selections.
	 */
	private <T> void showMoreFilterPopup(final View view) {
		trystCarEnable=HjmsApp.getInstance().getUserData().getUser().getAdditional().getTrystCarEnable();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		if (filterPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			
			popupView = layoutInflater.inflate(R.layout.house_selected_item_more, null);
			
			featureGrid = (GridView) popupView.findViewById(R.id.feature_grid);
			wuyeGrid = (GridView) popupView.findViewById(R.id.wuye_grid);
			roomGrid = (GridView) popupView.findViewById(R.id.room_grid);
			carShowLayout=(RelativeLayout) popupView.findViewById(R.id.rl_show_car);
			carGrid = (GridView) popupView.findViewById(R.id.car_grid);
			if ("1".equals(trystCarEnable)) {
				carShowLayout.setVisibility(View.VISIBLE);
			}else{
				carShowLayout.setVisibility(View.GONE);
			}
			
			clearButton=(Button) popupView.findViewById(R.id.cleat_btn);
			okButton=(Button) popupView.findViewById(R.id.ok_btn);
			filterPopup = new PopupWindow(popupView,
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.showAsDropDown(lineBottomView);
		filterPopup.setOnDismissListener(new HouseAroundFilterDismissListener(this));
		featureGrid.setAdapter(featureAdapter);
		featureAdapter.setPosition(featureOptionId);
		featureAdapter.update(featureItems);

		wuyeGrid.setAdapter(wuyeAdapter);
		wuyeAdapter.setPosition(wuyeId);
		wuyeAdapter.update(wuyeItems);
		roomGrid.setAdapter(roomAdapter);
		roomAdapter.setPosition(roomId);
		roomAdapter.update(roomItems);
		carGrid.setAdapter(carAdapter);
		carAdapter.setPosition(carportId);
		carAdapter.update(carItems);
		savedFeatureOptionId=featureOptionId;
		savedWuyeId=wuyeId;
		savedRoomId=roomId;
		savedCarportId=carportId;
		savedFeatureId=featureId;
		savedPropertyId=propertyId;
		savedBedroomId=bedroomId;
		savedTrystCarId=trystCarId;

		clearButton.setOnClickListener(new HouseAroundResetClickListener(this));
		okButton.setOnClickListener(new MoreFilterConfirmClickListener(this));
		featureGrid.setOnItemClickListener(new CategoryItemClickListener(this));
		wuyeGrid.setOnItemClickListener(new AreaItemClickListener(this));
		roomGrid.setOnItemClickListener(new TypeItemClickListener(this));
		carGrid.setOnItemClickListener(new SortItemClickListener(this));
		
	}
	
	/**
	 * One list serves both price and acreage. Price uses wrap-content height and popupType 4,
	 * while acreage uses two fifths of screen height and popupType 3. The unchecked casts depend
	 * on the caller passing priceItems or squareItems.
	 */
	private <T> void showPriceSquarePopup(final View view, final List<T> datalist) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels * 2/5;
		if (filterPopup == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			popupView = layoutInflater.inflate(
					R.layout.house_selected_item_popupwindow, null);
			
			priceListView = (ListView) popupView.findViewById(R.id.lv_popWindow);
			allHeightLayout = (LinearLayout) popupView.findViewById(R.id.ll_all_height);
			priceSelectLayout = (LinearLayout) popupView.findViewById(R.id.select_price);
			minPriceEdit = (EditText) popupView.findViewById(R.id.rt_min_price);
			maxPriceEdit = (EditText) popupView.findViewById(R.id.rt_max_price);
			
			minPriceEdit.addTextChangedListener(minPriceWatcher);
			maxPriceEdit.addTextChangedListener(maxPriceWatcher);
			// Previous prices are restored only when the popup is first built. Integer.parseInt
			// normalizes text such as "050" to "50" and throws on non-numeric text.
			if (!StringUtils.isEmpty(minPrice)) {
				int minTemp = Integer.parseInt(minPrice);
				minPriceEdit.setText(minTemp+"");
			}
			
			if (!StringUtils.isEmpty(maxPrice)) {
				int maxTemp = Integer.parseInt(maxPrice);
				maxPriceEdit.setText(maxTemp+"");
			}
			
			confirmButton = (Button) popupView.findViewById(R.id.btn_confirm);
			popupParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			allHeightLayout.setLayoutParams(popupParams);
			popupBottomLayout = (LinearLayout) popupView.findViewById(R.id.ll_bottom);
			filterPopup = new PopupWindow(popupView,
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		popupBottomLayout.setOnClickListener(new DismissPopupClickListener(this));
		switch (view.getId()) {
		case R.id.ll_price_button: // 价格
			popupParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			allHeightLayout.setLayoutParams(popupParams);
			popupType=4;
			priceListView.setAdapter(priceAdapter);
			priceAdapter.update((List<PriceOption>) datalist);
			break;
		case R.id.ll_square_button: // 面积
			popupParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			allHeightLayout.setLayoutParams(popupParams);
			popupType=3;
			priceListView.setAdapter(squareAdapter);
			squareAdapter.update((List<SysDic2>) datalist);
			break;
		default:
			break;
		}
		
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		priceListView.setOnItemClickListener(new FilterItemClickListener(this));
		confirmButton.setOnClickListener(new PriceConfirmClickListener(this));
		filterPopup.showAsDropDown(lineBottomView);
		filterPopup.setOnDismissListener(new FilterDismissListener(this));
	}

	/**
	 * Normalizes minPrice and maxPrice in place and returns whether the range is usable. An
	 * invalid range shows an error message and clears both prices.
	 */
	final Boolean validatePriceRange() {
		if (StringUtils.isEmpty(minPrice)&&StringUtils.isEmpty(maxPrice)) {
			showTitle("您输入的价格区间有误");
			return false;
		}else {
			if (minPrice==null) {
				minPrice="";
			}
			
			if (maxPrice==null) {
				maxPrice="";
			}
			
			// Rejects any range whose only given bound is 0, such as min "0" with max "0", min "0"
			// with no max, or max "0" with no min.
			if (minPrice.equals("0")&&maxPrice.equals("0")) {
				minPrice="";
				maxPrice="";
				showTitle("您输入的价格区间有误");
				return false;
			}else if (minPrice.equals("0")&&StringUtils.isEmpty(maxPrice)) {
				minPrice="";
				maxPrice="";
				showTitle("您输入的价格区间有误");
				return false;
			}else if (maxPrice.equals("0")&&StringUtils.isEmpty(minPrice)) {
				minPrice="";
				maxPrice="";
				showTitle("您输入的价格区间有误");
				return false;
			}else if (StringUtils.isEmpty(minPrice)&&!StringUtils.isEmpty(maxPrice)&&!maxPrice.equals("0")) {
				minPrice="0";
			}else if (!StringUtils.isEmpty(minPrice)&&Integer.parseInt(minPrice)>0&&StringUtils.isEmpty(maxPrice)) {
				maxPrice="";
			}else if (!StringUtils.isEmpty(minPrice)&&!StringUtils.isEmpty(maxPrice)&&Integer.parseInt(minPrice)>Integer.parseInt(maxPrice)) {
				int tempPrice=Integer.parseInt(minPrice);
				minPrice=maxPrice;
				maxPrice=tempPrice+"";
			}
		}
		return true;
	}

}
