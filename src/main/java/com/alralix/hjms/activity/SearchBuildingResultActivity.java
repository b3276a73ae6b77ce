/*
 * Shows a city's building search results as a paged list that can be narrowed by keyword, area,
 * price, floor area and a combined "more" filter. onCreate reads the city and keyword from the
 * launching Intent, binds the views, resets every filter id to the -1 "unset" sentinel, requests
 * the district tree and then requests page 1 of the building list. Each filter button opens a
 * drop-down built on the shared filterPopup field, anchored under anchorView. The listeners
 * created here change the filter fields and call loadHouseList again. loadHouseList turns those
 * fields into request parameters, leaving out each one that still holds its sentinel.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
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

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.SysDicListAdapter;
import com.alralix.hjms.adapter.AreaListAdapter;
import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.adapter.CategoryCountAdapter;
import com.alralix.hjms.adapter.FeatureSelectAdapter;
import com.alralix.hjms.adapter.LeftMenuAdapter;
import com.alralix.hjms.adapter.MoreSelectAdapter;
import com.alralix.hjms.adapter.RoomSelectAdapter;
import com.alralix.hjms.adapter.SearchSuggestionAdapter;
import com.alralix.hjms.adapter.TagSelectAdapter;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.data.favourite.HotBuildingBaseData;
import com.alralix.hjms.bean.house.Area;
import com.alralix.hjms.bean.house.BedroomItem;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.bean.house.BuildingHomeData;
import com.alralix.hjms.bean.house.FirstClassItem;
import com.alralix.hjms.bean.house.HotTag;
import com.alralix.hjms.bean.house.IdName;
import com.alralix.hjms.bean.house.PriceOption;
import com.alralix.hjms.bean.house.PropertyDic;
import com.alralix.hjms.bean.house.PlateInfo;
import com.alralix.hjms.bean.house.SecondClassItem;
import com.alralix.hjms.bean.house.SysDic;
import com.alralix.hjms.bean.house.SysDic2;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.FlowLayout;
import com.alralix.hjms.view.XListViewAndSwipeMenuHouse;
import com.alralix.hjms.view.pinyin.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the back button and the four filter buttons, and as the
 * pull-to-refresh and load-more listener of the building list.
 */
public class SearchBuildingResultActivity extends BaseActivity implements OnClickListener,
		XListViewAndSwipeMenuHouse.HouseListListener {
	private ImageView backButton;
	private CustomEditText searchEdit;
	private LinearLayout searchEditLayout;
	private LinearLayout areaButton;
	private TextView areaText;
	private LinearLayout featureButton;
	TextView featureText;
	private LinearLayout squareButton;
	TextView squareText;
	private LinearLayout priceButton;
	TextView priceText;
	XListViewAndSwipeMenuHouse houseListView;
	TextView buildingCountText;
	private RelativeLayout selectHouseLayout;
	private FlowLayout hotTagsLayout;
	private RelativeLayout hotLayout;
	private LinearLayout noResultLayout;
	private LinearLayout noSearchResultView;
	private ImageView clearIcon;
	private ImageView areaArrow;
	ImageView featureArrow;
	ImageView priceArrow;
	ImageView squareArrow;

	private String cityName;
	private int cityId;

	/**
	 * Request code for starting other screens for a result.
	 */
	private static final int REQUEST_SELECT_CODE = 1356;
	/**
	 * Result code passed back to the calling screen when the back arrow closes this one.
	 */
	private static final int RESULT_BACK_CODE = 1358;

	/**
	 * Search text sent to the server as "name". It starts from the Intent extra and is cleared by
	 * resetSearch.
	 */
	String keyword;

	private LinearLayout twoListLayout;
	private ListView leftListView;
	private ListView rightListView;
	private LinearLayout popupBottomLayout;
	private PopupWindow areaPopup;
	private GridView featureGrid;
	private GridView wuyeGrid;
	private GridView roomGrid;
	private GridView carGrid;
	private RelativeLayout showCarLayout;
	private Button clearButton;
	private Button okButton;
	int selectedMode;
	private View contentView = null;
	String lastFilterText;

	/**
	 * Selected grid positions in the "more" popup, with -1 meaning nothing selected.
	 * featureSelectOne drives the feature grid, wuyeSelect the wuye grid, featureSelectThree the
	 * room grid and featureSelectTwo the car grid. Each *Backup field holds the value it had when
	 * the popup was last opened.
	 */
	int featureSelectOne = -1;
	int featureSelectOneBackup = -1;
	int featureSelectTwo = -1;
	int featureSelectTwoBackup = -1;
	int wuyeSelect = -1;
	int wuyeSelectBackup = -1;
	int featureSelectThree = -1;
	int featureSelectThreeBackup = -1;
	int trystCarId = -1;
	int trystCarBackup = -1;

	/**
	 * Filter ids as they stood when the "more" popup last opened, recorded by showMoreFilterPopup.
	 */
	int featureIdBackup = -1;
	String propertyIdBackup = "";
	int bedroomIdBackup = -1;
	private Button confirmPriceButton;

	/**
	 * Backing lists and adapters for the two-column area popup: districts on the left, their
	 * sub-areas on the right. secondLevelSource is the sub-area list that applyAreaSelection
	 * reloads when the area filter is cleared.
	 */
	List<FirstClassItem> firstLevelItems;
	List<SecondClassItem> secondLevelItems;
	LeftMenuAdapter areaLeftAdapter;
	LeftMenuAdapter firstLevelAdapter;
	CategoryCountAdapter secondLevelAdapter;
	List<SecondClassItem> secondLevelSource;

	private ArrayList<Area> areaData;
	ArrayList<SysDic> featureData;
	ArrayList<PriceOption> priceData;
	ArrayList<SysDic2> squareData;
	ArrayList<PropertyDic> wuyeData;
	ArrayList<BedroomItem> roomData;
	ArrayList<IdName> carData;

	MoreSelectAdapter featureAdapter;
	private com.alralix.hjms.adapter.AreaListAdapter areaAdapter;
	SearchSuggestionAdapter priceAdapter;
	SysDicListAdapter squareAdapter;
	TagSelectAdapter wuyeAdapter;
	RoomSelectAdapter roomAdapter;
	FeatureSelectAdapter carAdapter;

	/**
	 * Adapter over houseList, the rows shown in the result list.
	 */
	BuildingListAdapter houseAdapter;

	public List<Building> houseList;
	/**
	 * Paging data from the last list response. While it is null, onLoadMore does not request
	 * another page.
	 */
	SummaryListResponse pageInfo;

	private LayoutInflater layoutInflater;

	private LinearLayout priceLayout;
	private EditText minPriceEdit;
	private EditText maxPriceEdit;
	int popupMode = 0; // 3：面积 4：价格

	/**
	 * Server filter ids. For each one, -1 means "no filter" and the parameter is omitted from the
	 * request. priceId also treats -2 as unset, and priceId 1 and 2 choose the up and down price
	 * arrow icons.
	 */
	int districtId;
	int platId;
	int bedroomId;
	int acreageId;
	int priceId;
	private String trystCarEnable;
	int featureId;
	/**
	 * Property filter, where an empty string means unset, unlike the int filters.
	 */
	String propertyId;

	/**
	 * Free price bounds typed in the price popup, kept as digit strings. They are checked by
	 * validatePriceRange and sent as priceMin and priceMax.
	 */
	String minPrice;
	String maxPrice;
	/**
	 * Page number for the next list request. loadHouseList resets it to 1 for any request that is
	 * not a load-more.
	 */
	int pageNo = 1;
	int pageFlag = 0;
	/**
	 * Single PopupWindow field used by the area, price/area and "more" popups. Each show method
	 * inflates its own layout only while this field is null.
	 */
	PopupWindow filterPopup;
	private View filterPopupView;
	private View anchorView;
	private LinearLayout allHeightLayout;
	private ListView popupListView;
	private LinearLayout.LayoutParams allHeightParams;
	private View overlayView;
	private Animation showAnimation;
	private Animation hideAnimation;
	private HotBuildingBaseData hotBuildingData;
	private List<HotTag> hotTags;
	/**
	 * Order matters here. readIntentExtras must run before initViews, which copies keyword into
	 * the search box. resetFilters must run after initViews because it writes to the filter
	 * labels. It must also run before loadHouseList, because the int filter fields default to 0.
	 * Without it, the first request would send districtId=0, platId=0 and so on instead of leaving
	 * them out.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_layout);
		readIntentExtras();
		initViews();
		bindListeners();
		resetFilters();
		loadHouseList(false);
	}

	/**
	 * cityId falls back to 0 when the extra is missing, and loadHouseList then omits cityId.
	 * cityName and keyword may be null.
	 */
	private void readIntentExtras() {
		Intent intentValue = getIntent();
		cityName = intentValue.getStringExtra("cityName");
		cityId = intentValue.getIntExtra("cityId", 0);
		keyword = intentValue.getStringExtra("keyword");
		LogUtil.debug("searchresult", cityId + "===" + keyword);
	}

	/**
	 * Binds every view and builds all adapters over lists that start empty. The filter data lists
	 * are filled later by response callbacks, and popups only attach these adapters when they
	 * open.
	 */
	private void initViews() {
		layoutInflater = LayoutInflater.from(this);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		searchEdit = (CustomEditText) this
				.findViewById(R.id.build_et_search);
		// A null or empty keyword leaves the search box as laid out.
		if (!TextUtils.isEmpty(keyword)) {
			searchEdit.setText(keyword);
		}
		searchEditLayout = (LinearLayout) this
				.findViewById(R.id.ll_edittext);
		areaButton = (LinearLayout) this.findViewById(R.id.ll_area_button);
		areaText = (TextView) this.findViewById(R.id.tv_area);
		areaArrow = (ImageView) this.findViewById(R.id.iv_arrea_arror);
		featureButton = (LinearLayout) this
				.findViewById(R.id.ll_feature_button);
		featureText = (TextView) this.findViewById(R.id.tv_feature);
		featureArrow = (ImageView) this.findViewById(R.id.iv_feature_arror);
		squareButton = (LinearLayout) this.findViewById(R.id.ll_square_button);
		squareText = (TextView) this.findViewById(R.id.tv_square);
		squareArrow = (ImageView) this.findViewById(R.id.iv_square_arror);
		priceButton = (LinearLayout) this.findViewById(R.id.ll_price_button);
		priceText = (TextView) this.findViewById(R.id.tv_price);
		priceArrow = (ImageView) this.findViewById(R.id.iv_price_arror);
		selectHouseLayout = (RelativeLayout) this
				.findViewById(R.id.selct_house);
		hotTagsLayout = (FlowLayout) this.findViewById(R.id.id_flowlayout);
		hotLayout = (RelativeLayout) this.findViewById(R.id.hot_layout);
		noResultLayout = (LinearLayout) this
				.findViewById(R.id.no_search_result_layout);
		anchorView = this.findViewById(R.id.line_bottom);
		houseListView = (XListViewAndSwipeMenuHouse) this
				.findViewById(R.id.xlistview_house_list);
		// The result count label and the no-result view live inside the list view returned by the
		// custom list widget, not in the activity layout. That is why they are looked up on
		// contentView.
		contentView = houseListView.getxListviewHouse();
		buildingCountText = (TextView) contentView
				.findViewById(R.id.show_building_count);
		noSearchResultView = (LinearLayout) contentView
				.findViewById(R.id.no_search_result);
		noSearchResultView.setVisibility(View.GONE);
		// houseList is the list handed to houseAdapter. The list response callback works on the
		// public field to update the rows.
		houseList = new ArrayList<Building>();
		houseAdapter = new BuildingListAdapter(this, houseList);
		houseListView.setPullLoadEnable(true);
		houseListView.setPullEnabled(true);
		houseListView.setAdapter(houseAdapter);
		// Empty data lists for each filter popup, each paired with its adapter below.
		areaData = new ArrayList<Area>();
		featureData = new ArrayList<SysDic>();
		squareData = new ArrayList<SysDic2>();
		priceData = new ArrayList<PriceOption>();
		
		wuyeData = new ArrayList<PropertyDic>();
		roomData = new ArrayList<BedroomItem>();
		carData = new ArrayList<IdName>();
		areaAdapter = new com.alralix.hjms.adapter.AreaListAdapter(this, areaData);
		featureAdapter = new MoreSelectAdapter(this, featureData);
		priceAdapter = new SearchSuggestionAdapter(this, priceData);
		squareAdapter = new SysDicListAdapter(this, squareData);
		wuyeAdapter = new TagSelectAdapter(this, wuyeData);
		roomAdapter = new RoomSelectAdapter(this, roomData);
		carAdapter = new FeatureSelectAdapter(this, carData);
		// Left and right lists for the area popup. secondLevelItems is refilled in place by
		// updateSecondLevelList.
		firstLevelItems = new ArrayList<FirstClassItem>();
		secondLevelItems = new ArrayList<SecondClassItem>();
		firstLevelAdapter = new LeftMenuAdapter(this, firstLevelItems);
		secondLevelAdapter = new CategoryCountAdapter(this, secondLevelItems);
		
	}

	/**
	 * District and sub-area selection remembered by the area popup. updateSecondLevelList restores
	 * the right-hand highlight from savedSubId only while the same district is shown again.
	 */
	int savedDistrictId;
	int savedSubId;
	/**
	 * Watchers are built as field initialisers with this activity, before onCreate runs. They are
	 * attached in bindListeners and when the price popup's inputs are created.
	 */
	private TextWatcher searchTextWatcher = new ResultSearchTextWatcher(this);

	private TextWatcher minPriceWatcher = new PriceMinTextWatcher(this);

	private TextWatcher maxPriceWatcher = new PriceMaxTextWatcher(
			this);

	/**
	 * Must run after initViews, since every target view is bound there.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		featureButton.setOnClickListener(this);
		squareButton.setOnClickListener(this);
		priceButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(searchTextWatcher);
		houseListView.setXListViewListener(this);
		searchEdit.setOnTouchListener(new FinishOnTouchListener(this));
		searchEdit.setOnEditorActionListener(new SearchResultEditorActionListener(this));
		houseListView.setOnItemClickListener(new SearchResultBuildingItemClickListener(this));
	}

	/**
	 * The price and area buttons set their label colour and arrow from the current id before
	 * opening the popup. The more button first rebuilds its label from the four selections.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			// Hands RESULT_BACK_CODE back to the caller, then plays the slide-right exit animation
			// after finish.
			setResult(RESULT_BACK_CODE);
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.ll_area_button:
			showAreaPopup();
			break;
		case R.id.ll_price_button:
			// priceId -1 gives the grey unselected look, 1 the highlighted up arrow and 2 the
			// highlighted down arrow. Any other value leaves the label's look as it was.
			if (priceId == -1) {
				priceText.setTextColor(getResources().getColor(
						R.color.house_area_title_uncheck));
				priceArrow.setImageResource(R.mipmap.house_unselected_arror);
			}else if(priceId == 1){
				priceText.setTextColor(getResources().getColor(
				        R.color.house_area_title_checked));
				priceArrow.setImageResource(R.mipmap.price_top_arror);
			}else if(priceId == 2){
				priceText.setTextColor(getResources().getColor(
				        R.color.house_area_title_checked));
				priceArrow.setImageResource(R.mipmap.price_low_arror);
			}
			// priceLayout, which holds the free min/max inputs, exists only after showPricePopup
			// has inflated the price layout. So it is shown only after that call, and is hidden
			// again for the area popup.
			showPricePopup(priceButton,priceData);
			priceLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_square_button:
			// Any acreageId other than -1 counts as an active area filter.
			if (acreageId == -1) {
				squareText.setTextColor(getResources().getColor(
						R.color.house_area_title_uncheck));
				squareArrow.setImageResource(R.mipmap.house_unselected_arror);
			}else{
				squareText.setTextColor(getResources().getColor(
				        R.color.house_area_title_checked));
				squareArrow.setImageResource(R.mipmap.house_selected_arror);
			}
			showPricePopup(squareButton,squareData);
			priceLayout.setVisibility(View.GONE);
			break;
		case R.id.ll_feature_button:
			// With no selection in any of the four grids, the label goes back to plain "更多" in
			// grey.
			if (featureSelectOne == -1 && featureSelectThree == -1
					&& wuyeSelect == -1 && featureSelectTwo == -1
					) {
				// 无相关筛选条件，图标颜色为灰色的
				featureText.setText("更多");
				featureText.setTextColor(getResources().getColor(
						R.color.house_area_title_uncheck));
				featureArrow.setImageResource(R.mipmap.house_unselected_arror);
			} else {
				// The if blocks below cover each combination of the four selections and append how
				// many are set. For example, featureSelectOne=2 and wuyeSelect=0 with the other
				// two at -1 match only the block that writes "更多(2)".
				if (featureSelectOne != -1 && featureSelectThree == -1
						&& wuyeSelect == -1 && featureSelectTwo == -1
						) {
					// 显示:更多（1）
					featureText.setText("更多" + "(" + 1 + ")");
				}
				if (featureSelectThree != -1 && featureSelectOne == -1
						&& wuyeSelect == -1 && featureSelectTwo == -1
						) {
					// 显示:更多（1）
					featureText.setText("更多" + "(" + 1 + ")");
				}
				if (wuyeSelect != -1 && featureSelectOne == -1
						&& featureSelectThree == -1 && featureSelectTwo == -1
						) {
					// 显示:更多（1）
					featureText.setText("更多" + "(" + 1 + ")");
				}
				if (featureSelectTwo != -1 && featureSelectOne == -1
						&& featureSelectThree == -1 && wuyeSelect == -1
						 ) {
					// 显示:更多（1）
					featureText.setText("更多" + "(" + 1 + ")");
				}
				if (featureSelectOne != -1 && featureSelectThree != -1
						&& wuyeSelect == -1 && featureSelectTwo == -1
						) {
					// 显示:更多（2）
					featureText.setText("更多" + "(" + 2 + ")");
				}
				if (featureSelectOne != -1 && featureSelectThree == -1
						&& wuyeSelect != -1 && featureSelectTwo == -1
						) {
					// 显示:更多（2）
					featureText.setText("更多" + "(" + 2 + ")");
				}
				if (featureSelectOne == -1 && featureSelectThree != -1
						&& wuyeSelect != -1 && featureSelectTwo == -1
						) {
					// 显示:更多（2）
					featureText.setText("更多" + "(" + 2 + ")");
				}
				if (featureSelectOne != -1 && featureSelectThree == -1
						&& wuyeSelect == -1 && featureSelectTwo != -1) {
					// 显示:更多（2）
					featureText.setText("更多" + "(" + 2 + ")");
				}
				if (featureSelectOne == -1 && featureSelectThree != -1
						&& wuyeSelect == -1 && featureSelectTwo != -1
						) {
					// 显示:更多（2）
					featureText.setText("更多" + "(" + 2 + ")");
				}

				if (featureSelectOne == -1 && featureSelectThree == -1
						&& wuyeSelect != -1 && featureSelectTwo != -1) {
					// 显示:更多（2）
					featureText.setText("更多" + "(" + 2 + ")");
				}
				if (featureSelectOne != -1 && featureSelectThree != -1
						&& wuyeSelect != -1 && featureSelectTwo == -1
						) {
					// 显示:更多（3）
					featureText.setText("更多" + "(" + 3 + ")");
				}
				if (featureSelectOne != -1 && featureSelectThree == -1
						&& wuyeSelect != -1 && featureSelectTwo != -1
						) {
					// 显示:更多（3）
					featureText.setText("更多" + "(" + 3 + ")");
				}
				if (featureSelectOne == -1 && featureSelectThree != -1
						&& wuyeSelect != -1 && featureSelectTwo != -1
						) {
					// 显示:更多（3）
					featureText.setText("更多" + "(" + 3 + ")");
				}
				if (featureSelectOne != -1 && featureSelectThree != -1
						&& wuyeSelect == -1 && featureSelectTwo != -1
						) {
					// 显示:更多（3）
					featureText.setText("更多" + "(" + 3 + ")");
				}
				if (featureSelectOne != -1 && featureSelectThree != -1
						&& wuyeSelect != -1 && featureSelectTwo != -1
						) {
					// 显示:更多（4）
					featureText.setText("更多" + "(" + 4 + ")");
				}
				featureText.setTextColor(getResources().getColor(
						R.color.house_area_title_checked));
				featureArrow.setImageResource(R.mipmap.house_selected_arror);

			}
			// The label is updated before the popup opens, so it shows the state from before any
			// change made in this popup.
			showMoreFilterPopup(featureButton);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one request for the building list from the current filter fields. Every field still
	 * holding its sentinel is left out, so with all filters unset only messagename, cityId,
	 * cityName (when present), pageNo and pageSize are sent. The response goes to
	 * BuildingListResponseCallback along with isLoadMore.
	 */
	protected void loadHouseList(boolean isLoadMore) {
		if (!isLoadMore) {
			// A refresh or a new filter always starts again from page 1. Only load-more keeps the
			// current pageNo.
			pageNo = 1;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/findEstateList");
		// Zero is the "no city" value from readIntentExtras, so it is not sent.
		if (cityId != 0)
			params.put("cityId", "" + cityId);
		if (!StringUtils.isEmpty(cityName)) {
			params.put("cityName", cityName);
		}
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
		// Both -1 and -2 mean no price bracket.
		if (priceId != -1 && priceId != -2) {
			params.put("priceId", "" + priceId);
		}
		if (bedroomId != -1) {
			params.put("bedroomId", "" + bedroomId);
		}
		// propertyId uses an empty string as unset, so it is tested with isEmpty rather than -1.
		if (!TextUtils.isEmpty(propertyId)) {
			params.put("propertyId", "" + propertyId);
		}
		if (trystCarId != -1) {
			params.put("trystCar", "" + trystCarId);
		}
		if (!TextUtils.isEmpty(keyword)) {
			params.put("name", keyword);
		}

		if (!TextUtils.isEmpty(minPrice)) {
			params.put("priceMin", minPrice);
		}
		if (!TextUtils.isEmpty(maxPrice)) {
			params.put("priceMax", maxPrice);
		}
		// Pages are fixed at 20 rows.
		params.put("pageNo", "" + pageNo);
		params.put("pageSize", "20");
		// The result is handled asynchronously by BuildingListResponseCallback, which is created
		// with this activity and the load-more flag.
		NetManager.create().sendRequest(
				params,
				new NetManager.ApiCallback(SummaryListResponse.class,
						new BuildingListResponseCallback(
								this, isLoadMore), this, true, false));
	}

	/**
	 * 展示区域菜单
	 */

	private void showAreaPopup() {
		// The list area is two fifths of the screen height. For example, a 2000 px tall display
		// gives 2*2000/5 = 800 px.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int viewheight = 2 * (dm.heightPixels) / 5;
		// The area layout is inflated and the popup created only when no popup exists yet. Later
		// calls reuse the existing window and its views.
		if (filterPopup == null) {
			filterPopupView = ((LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popup_layout, null);
			leftListView = (ListView) filterPopupView
					.findViewById(R.id.pop_listview_left);
			rightListView = (ListView) filterPopupView
					.findViewById(R.id.pop_listview_right);
			twoListLayout = (LinearLayout) filterPopupView
					.findViewById(R.id.twolist_lin);
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, viewheight);
			twoListLayout.setLayoutParams(layoutParams);
			popupBottomLayout = (LinearLayout) filterPopupView
					.findViewById(R.id.ll_bottom);
			filterPopup = new PopupWindow(filterPopupView,
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		// Listeners are attached again on every open. Each call replaces the listener from the
		// previous open.
		popupBottomLayout.setOnClickListener(new DismissFilterClickListener(this));
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		// The popup drops down under the line below the filter bar, not under the tapped button.
		// It is focusable and has a background drawable, while setOutsideTouchable(false) keeps
		// outside touches from dismissing it.
		filterPopup.showAsDropDown(anchorView);
		filterPopup.setOnDismissListener(new FilterDismissResetListener(this));
		if (firstLevelAdapter != null) {
			leftListView.setAdapter(firstLevelAdapter);
		}
		if (secondLevelAdapter != null) {
			rightListView.setAdapter(secondLevelAdapter);
		}
		leftListView.setOnItemClickListener(new SearchResultDistrictClickListener(
				this));
		rightListView
				.setOnItemClickListener(new SearchBuildingSubItemClickListener(
						this));
	}

	/**
	 * Replaces the right-hand list's contents with brandList and chooses its highlight. The
	 * previous sub-area highlight is kept only when the district being shown is the one saved
	 * earlier. Otherwise nothing is highlighted.
	 */
	void updateSecondLevelList(List<SecondClassItem> brandList,
			CategoryCountAdapter adapter) {
		// The list is changed in place, and the adapter is then told to redraw.
		secondLevelItems.clear();
		secondLevelItems.addAll(brandList);
		Log.d("uuuuu", savedDistrictId + "====" + districtId);
		// For example, savedDistrictId=5 with districtId=5 highlights row savedSubId, while
		// districtId=7 highlights no row.
		if (savedDistrictId != districtId) {
			adapter.setSelectedPosition(-1);
		} else {
			adapter.setSelectedPosition(savedSubId);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stores the chosen district and sub-area ids, updates the area label, and reloads page 1 of
	 * the list.
	 */
	void applyAreaSelection(int id, int subId, String itemName) {
		String text = "first id:" + id + ",second id:" + subId;
		districtId = id;
		platId = subId;
		// A district id of -1 clears the area filter. The label turns grey as "区域", the left list
		// moves back to row 0 and the right list is refilled from secondLevelSource with no
		// highlight.
		if (districtId == -1) {
			if (featureId == -1 && acreageId == -1 && priceId == -1
					&& districtId == -1 && platId == -1 && bedroomId == -1
					&& trystCarId == -1
					&& TextUtils.isEmpty(propertyId) && 
					StringUtils.isEmpty(keyword) && StringUtils.isEmpty(minPrice) 
					&& StringUtils.isEmpty(maxPrice)) {
			}
			areaText.setText("区域");
			areaText.setTextColor(getResources().getColor(
					R.color.house_area_title_uncheck));
			areaArrow.setImageResource(R.mipmap.house_unselected_arror);
			firstLevelAdapter.setSelectedIndex(0);
			secondLevelAdapter.setSelectedPosition(-1);
			updateSecondLevelList(secondLevelSource, secondLevelAdapter);
			loadHouseList(false);
		} else {
			LogUtil.debug("ssss", id + "-----" + subId);
			// The tapped item's name is shown whether or not a sub-area was picked.
			if (subId == -1) {
				areaText.setText(itemName);
			} else {
				areaText.setText(itemName);
			}
			areaText.setTextColor(getResources().getColor(
					R.color.house_area_title_checked));
			areaArrow.setImageResource(R.mipmap.house_selected_arror);
			loadHouseList(false);
		}
	}

	/**
	 * 展示价格、面积菜单
	 */

	private <T> void showPricePopup(View last,List<T> data) {
		// Opens the drop-down for price or floor area, depending on which button was passed. data
		// must be the List<PriceOption> for the price button and the List<SysDic2> for the area
		// button, because it is cast unchecked to that type below.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int viewheight = 2 * (dm.heightPixels) / 5;
		// The price/area layout is inflated only if no popup exists yet. So the min/max watchers
		// and pre-filled values are set up once, when it is created.
		if (filterPopup == null) {
			filterPopupView = ((LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.house_selected_item_popupwindow, null);
			popupListView = (ListView) filterPopupView
					.findViewById(R.id.lv_popWindow);
			allHeightLayout = (LinearLayout) filterPopupView
					.findViewById(R.id.ll_all_height);
			priceLayout = (LinearLayout) filterPopupView
					.findViewById(R.id.select_price);
			minPriceEdit = (EditText) filterPopupView
					.findViewById(R.id.rt_min_price);
			maxPriceEdit = (EditText) filterPopupView
					.findViewById(R.id.rt_max_price);
			minPriceEdit.addTextChangedListener(minPriceWatcher);
			maxPriceEdit.addTextChangedListener(maxPriceWatcher);
			// Shows the stored bounds as typed. Integer.parseInt requires them to be plain
			// integers and throws NumberFormatException otherwise.
			if(!StringUtils.isEmpty(minPrice)){
				int priceMinShow  = Integer.parseInt(minPrice);
				minPriceEdit.setText(""+priceMinShow);
			}
			if(!StringUtils.isEmpty(maxPrice)){
				int priceMaxShow  = Integer.parseInt(maxPrice);
				maxPriceEdit.setText(""+priceMaxShow);
			}
			confirmPriceButton = (Button) filterPopupView
					.findViewById(R.id.btn_confirm);
			allHeightParams = new LayoutParams(
					LayoutParams.FILL_PARENT, viewheight);
			allHeightLayout.setLayoutParams(allHeightParams);
			popupBottomLayout = (LinearLayout) filterPopupView
					.findViewById(R.id.ll_bottom);
			filterPopup = new PopupWindow(filterPopupView,
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		// Sets the tap handler on the bottom strip outside the list each time the popup opens.
		popupBottomLayout.setOnClickListener(new ResultDismissClickListener(this));
		// Chooses the list content by the button's id. Any other view falls to default and leaves
		// the list as it was.
		switch (last.getId()) {
		case R.id.ll_price_button:
			// The price list sizes to its content, because the min/max inputs sit under it.
			allHeightParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			allHeightLayout.setLayoutParams(allHeightParams);
			popupMode = 4;
			popupListView.setAdapter(priceAdapter);
			priceAdapter.update((List<PriceOption>) data);
			break;
		case R.id.ll_square_button:
			// The area list keeps the fixed two-fifths height.
			allHeightParams = new LayoutParams(
					LayoutParams.FILL_PARENT, viewheight);
			allHeightLayout.setLayoutParams(allHeightParams);
			popupMode = 3;
			popupListView.setAdapter(squareAdapter);
			squareAdapter.update((List<SysDic2>)data);
			break;
		default:
			break;
		}
		
		
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		// The item, confirm and dismiss listeners are replaced on every open, like in the area
		// popup.
		popupListView.setOnItemClickListener(new ResultFilterItemClickListener(this));
		confirmPriceButton.setOnClickListener(new ResultFilterConfirmListener(this));
		filterPopup.showAsDropDown(anchorView);
		filterPopup.setOnDismissListener(new SearchResultFilterDismissListener(this));
		
	}

	public static String lastQuery;

	List<PlateInfo> ownerList = new ArrayList<PlateInfo>();

	/**
	 * 重置筛选条件并加载区域数据
	 */
	final void resetFilters() {
		// Sets every server filter id and "more" selection back to -1 and propertyId back to an
		// empty string. It does not touch keyword, minPrice, maxPrice or the filter *Backup ids.
		featureId = -1;
		acreageId = -1;
		priceId = -1;
		districtId = -1;
		platId = -1;
		bedroomId = -1;
		propertyId = "";
		trystCarId = -1;
		featureSelectOne = -1;
		featureSelectOneBackup = -1;
		wuyeSelect = -1;
		wuyeSelectBackup = -1;
		featureSelectThree = -1;
		featureSelectThreeBackup = -1;
		featureSelectTwo = -1;
		featureSelectTwoBackup = -1;
		// Labels go back to their default strings and grey colour, with the unselected arrow.
		areaText.setText(getResources().getString(R.string.main_house_area));
		featureText.setText(getResources().getString(R.string.main_house_more));
		squareText.setText(getResources().getString(R.string.main_house_square));
		priceText.setText(getResources().getString(R.string.main_house_price));
		areaText.setTextColor(getResources().getColor(
		        R.color.house_area_title_uncheck));
		areaArrow.setImageResource(R.mipmap.house_unselected_arror);
		priceText.setTextColor(getResources().getColor(
		        R.color.house_area_title_uncheck));
		priceArrow.setImageResource(R.mipmap.house_unselected_arror);
		featureText.setTextColor(getResources().getColor(
		        R.color.house_area_title_uncheck));
		featureArrow.setImageResource(R.mipmap.house_unselected_arror);
		squareText.setTextColor(getResources().getColor(
		        R.color.house_area_title_uncheck));
		squareArrow.setImageResource(R.mipmap.house_unselected_arror);
		
		// Requests the district tree for the city. DistrictResponseCallback handles the reply,
		// outside this call. Every call of resetFilters, including from onRefresh and resetSearch,
		// sends this request again.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/getCityFirst");
		if (cityId != 0)
			params.put("cityId", "" + cityId);
		NetManager.create().sendRequest(
		        params,
		        new NetManager.ApiCallback(BuildingHomeData.class,
		                new DistrictResponseCallback(this), this, false, false));
		
	}

	/**
	 * 展示更多菜单
	 */

	private <T> void showMoreFilterPopup(View last) {
		// Reads the car option flag from the signed-in user's data on every open.
		trystCarEnable = HjmsApp.getInstance().getUserData().getUser().getAdditional()
				.getTrystCarEnable();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (filterPopup == null) {
			filterPopupView = ((LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.house_selected_item_more, null);
			featureGrid = (GridView) filterPopupView
					.findViewById(R.id.feature_grid);
			wuyeGrid = (GridView) filterPopupView.findViewById(R.id.wuye_grid);
			roomGrid = (GridView) filterPopupView.findViewById(R.id.room_grid);
			showCarLayout = (RelativeLayout) filterPopupView
					.findViewById(R.id.rl_show_car);
			carGrid = (GridView) filterPopupView.findViewById(R.id.car_grid);
			// The car section is shown only for the string "1". This check runs only while the
			// popup layout is being created, so later changes to the flag do not change it.
			if ("1".equals(trystCarEnable)) {
				showCarLayout.setVisibility(View.VISIBLE);
			} else {
				showCarLayout.setVisibility(View.GONE);
			}
			clearButton = (Button) filterPopupView.findViewById(R.id.cleat_btn);
			okButton = (Button) filterPopupView.findViewById(R.id.ok_btn);
			filterPopup = new PopupWindow(filterPopupView,
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(false);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.showAsDropDown(anchorView);
		filterPopup.setOnDismissListener(new FilterDismissRefreshListener(this));
		// Each grid gets its adapter, the highlighted position from the matching selection field,
		// and its data list.
		featureGrid.setAdapter(featureAdapter);
		featureAdapter.setPosition(featureSelectOne);
		featureAdapter.update(featureData);
		wuyeGrid.setAdapter(wuyeAdapter);
		wuyeAdapter.setPosition(wuyeSelect);
		wuyeAdapter.update(wuyeData);
		roomGrid.setAdapter(roomAdapter);
		roomAdapter.setPosition(featureSelectThree);
		roomAdapter.update(roomData);
		carGrid.setAdapter(carAdapter);
		carAdapter.setPosition(featureSelectTwo);
		carAdapter.update(carData);
		// Records the current selections and filter ids into their *Backup fields as they stand
		// when the popup opens, before any grid listener below can change the live fields.
		featureSelectOneBackup = featureSelectOne;
		wuyeSelectBackup = wuyeSelect;
		featureSelectThreeBackup = featureSelectThree;
		featureSelectTwoBackup = featureSelectTwo;
		featureIdBackup = featureId;
		propertyIdBackup = propertyId;
		bedroomIdBackup = bedroomId;
		trystCarBackup = trystCarId;
		clearButton.setOnClickListener(new ClearFiltersClickListener(this));
		okButton.setOnClickListener(new ConfirmFiltersClickListener(this));
		featureGrid.setOnItemClickListener(new SearchResultFeatureItemClickListener(
				this));
		wuyeGrid.setOnItemClickListener(new PropertyTypeItemClickListener(
				this));
		roomGrid.setOnItemClickListener(new SearchResultBedroomItemClickListener(this));
		carGrid.setOnItemClickListener(new TrystCarItemClickListener(this));
	}

	/**
	 * Clears the search back to its starting state and reloads page 1. It does nothing when
	 * context, a field of the base class, is null.
	 */
	public void resetSearch() {
		if (context != null) {
			// The area, square and price adapters go back to position 0, and the grid adapters go
			// back to -1 (no highlight).
			if (areaAdapter != null) {
				areaAdapter.setPosition(0);
			}
			if (featureAdapter != null) {
				featureAdapter.setPosition(-1);
			}
			if (squareAdapter != null) {
				squareAdapter.setPosition(0);
			}
			if (priceAdapter != null) {
				priceAdapter.setPosition(0);
			}
			if (wuyeAdapter != null) {
				wuyeAdapter.setPosition(-1);
			}
			if (roomAdapter != null) {
				roomAdapter.setPosition(-1);
			}
			if (carAdapter != null) {
				carAdapter.setPosition(-1);
			}
			// Clearing the box also reaches searchTextWatcher, which bindListeners attached to it.
			searchEdit.setText("");
			keyword = "";
			minPrice = "";
			maxPrice = "";
			// keyword and both price bounds are emptied first, because resetFilters leaves them
			// untouched.
			resetFilters();
			loadHouseList(false);
		}
	}

	/**
	 * 判断价格合理性
	 */

	final Boolean validatePriceRange() {
		// Checks and normalises minPrice and maxPrice, returning false and showing "您输入的价格区间有误"
		// for an empty or all-zero range. A false result also empties both bounds, except when
		// both were already empty.
		Boolean result = true;
		// Null and empty bounds both count as "nothing typed" here.
		if (StringUtils.isEmpty(minPrice) && StringUtils.isEmpty(maxPrice)) {
			result = false;
			showTitle("您输入的价格区间有误");
		} else {
			// Null bounds become empty strings, so the equals calls below cannot throw.
			if (minPrice == null) {
				minPrice = "";
			}
			if (maxPrice == null) {
				maxPrice = "";
			}

			// "0"/"0", "0"/"" and ""/"0" are each rejected.
			if (minPrice.equals("0") && maxPrice.equals("0")) {
				result = false;
				minPrice = "";
				maxPrice = "";
				showTitle("您输入的价格区间有误");
			} else if (minPrice.equals("0") && StringUtils.isEmpty(maxPrice)) {
				result = false;
				minPrice = "";
				maxPrice = "";
				showTitle("您输入的价格区间有误");
			} else if (maxPrice.equals("0") && StringUtils.isEmpty(minPrice)) {
				result = false;
				minPrice = "";
				maxPrice = "";
				showTitle("您输入的价格区间有误");
			} else if (StringUtils.isEmpty(minPrice) && !StringUtils.isEmpty(maxPrice)
					&& !maxPrice.equals("0")) {
				// Only an upper bound was given. For example, ""/"500" becomes "0"/"500" and is
				// accepted.
				minPrice = "0";
			} else if (!StringUtils.isEmpty(minPrice)
					&& Integer.parseInt(minPrice) > 0
					&& StringUtils.isEmpty(maxPrice)) {
				// Only a positive lower bound was given, such as "300"/"". It is accepted with no
				// upper bound.
				maxPrice = "";
			} else {
				// Reversed bounds are swapped. For example, "800"/"300" becomes minPrice "300" and
				// maxPrice "800". Both values must parse as integers.
				if (!StringUtils.isEmpty(minPrice)
						&& !StringUtils.isEmpty(maxPrice)
						&& Integer.parseInt(minPrice) > Integer
								.parseInt(maxPrice)) {
					// The parsed and re-stringified value goes into maxPrice. minPrice keeps the
					// original text of maxPrice.
					int temp = Integer.parseInt(minPrice);
					minPrice = maxPrice;
					maxPrice = temp + "";
				}
			}
		}
		return result;
	}

	/**
	 * Reloads page 1 for pull-to-refresh. The two branches test a condition and its exact
	 * opposite, so exactly one always runs.
	 */
	@Override
	public void onRefresh() {
		pageNo = 1;
		
		// Every filter is unset, as are keyword and both bounds. priceId -2 does not count as
		// unset here, unlike in loadHouseList.
		if (featureId == -1 && acreageId == -1 && priceId == -1
				&& districtId == -1 && platId == -1 && bedroomId == -1
				&& trystCarId == -1
				&& TextUtils.isEmpty(propertyId) && 
				StringUtils.isEmpty(keyword) && StringUtils.isEmpty(minPrice) 
				&& StringUtils.isEmpty(maxPrice)) {
			// With nothing filtered, the labels and district data are also reset before reloading.
			resetFilters();
			loadHouseList(false);
		}else if ((featureId != -1 || acreageId != -1 || priceId != -1
				|| districtId != -1 || platId != -1 || bedroomId != -1
				|| trystCarId != -1
				|| !TextUtils.isEmpty(propertyId) || !StringUtils.isEmpty(keyword)
				|| !StringUtils.isEmpty(minPrice) ||  !StringUtils.isEmpty(maxPrice))) {
			loadHouseList(false);
		}
	}

	/**
	 * Loads the next page only when there is a stored response and hasMorePages says its page data
	 * allows one. Otherwise it just ends the load-more indicator.
	 */
	@Override
	public void onLoadMore() {
		if (pageInfo != null && hasMorePages(pageInfo.getPage())) {
			loadHouseList(true);
		} else {
			houseListView.stopLoadMore();
		}
	}

	/**
	 * Ends both the pull-to-refresh and load-more indicators, and updates the list's last-refresh
	 * time.
	 */
	final void stopAllLoading() {
		houseListView.stopRefresh();
		houseListView.stopLoadMore();
		houseListView.setRefreshTime(true);
	}

}
