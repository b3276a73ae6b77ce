/*
 * Lets the user search buildings by name. onCreate reads the city name and id from the launching
 * Intent, binds the search box, suggestion list and hot-tag views, requests the hot-building list,
 * and after 600 ms runs a task on a timer thread. Typed text goes to SearchTextWatcher, while list
 * taps and keyboard actions go to their own listener classes, each given this activity.
 * searchBuildingsByName sends a fuzzy name query with the city filters and passes the reply and a
 * suggestion adapter to SearchKeywordCallback. Most view and data fields are package-visible, so
 * helper classes in this package can read them.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.SearchAutoAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.bean.house.BannerInfo;
import com.alralix.hjms.data.favourite.HotBuildingBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.FlowLayout;
import com.alralix.hjms.view.pinyin.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SearchBuildingActivity extends BaseActivity implements
		OnClickListener {
	private static final int RESULT_CODE_SEARCH = 1356;
	/**
	 * A child activity that returns this result code makes this screen close too; see
	 * onActivityResult.
	 */
	private static final int RESULT_CODE_FINISH = 1358;
	private TextView hintView;
	private int currentPage = 1;
	private PopupWindow popupWindow;
	private View popupView;
	private Long estateId;
	private View emptyView = null;
	String cityName;
	int cityId;
	private TextView backView;

	private ImageView logoView;

	List<BannerInfo> buildingList;
	SearchAutoAdapter autoAdapter;
	private LinearLayout searchEditLayout;
	CustomEditText searchEditText;
	ListView autoListView;
	LayoutInflater layoutInflater;

	HotBuildingBaseData bannerData;
	RelativeLayout hotLayout;
	LinearLayout noResultLayout;
	SummaryListResponse appSettings;
	FlowLayout hotTagsLayout;
	private int pageCount = 0;
	String searchKeyword;
	/**
	 * Static, so one value is shared by every instance of this activity and outlives any single
	 * instance.
	 */
	public static String lastSearchKeyword;
	private String pendingKeyword;
	String selectedCity;

	/**
	 * Built by a field initializer, so it already exists before onCreate when initListeners
	 * attaches it.
	 */
	private TextWatcher searchTextWatcher = new SearchTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main_layout);
		// Must run before loadHotBuildings, which reads cityId to decide whether to send the city
		// filter.
		initIntentData();
		initViews();
		// Depends on the views found in initViews. If these two calls were swapped, the listeners
		// would be attached to null fields and throw.
		initListeners();
		loadHotBuildings();
		scheduleDelayedStart();
	}

	private void initIntentData() {
		Intent intent = getIntent();
		cityName = intent.getStringExtra("cityName");
		cityId = intent.getIntExtra("cityId", 0);
	}

	private void initViews() {
		layoutInflater = LayoutInflater.from(this);
		backView = (TextView) findViewById(R.id.iv_back);
		searchEditText = (CustomEditText) findViewById(R.id.build_et_search);
		searchEditLayout = (LinearLayout) findViewById(R.id.ll_edittext);
		autoListView = (ListView) findViewById(R.id.auto_listview);
		hotTagsLayout = (FlowLayout) findViewById(R.id.id_flowlayout);
		hotLayout = (RelativeLayout) findViewById(R.id.hot_layout);
		noResultLayout = (LinearLayout) findViewById(R.id.no_search_result_layout);
		// The adapter starts with an empty list.
		autoAdapter = new SearchAutoAdapter(this, new ArrayList<>());
		autoListView.setAdapter(autoAdapter);
	}

	private void initListeners() {
		backView.setOnClickListener(this);
		searchEditText.addTextChangedListener(searchTextWatcher);
		autoListView.setOnItemClickListener(new SearchBuildingItemClickListener(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	private void scheduleDelayedStart() {
		final Timer timer = new Timer();
		final TimerTask showKeyboardTask = new ShowKeyboardTask(this);
		// Fires once after 600 ms on the Timer's own background thread, not the UI thread.
		// Cancelling in finally ends that thread even if the task throws.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					showKeyboardTask.run();
				} finally {
					timer.cancel();
				}
			}
		}, 600);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the back view is handled here; any other id does nothing beyond BaseActivity's
		// onClick.
		switch (v.getId()) {
		case R.id.iv_back:
			ToastUtil.hideSoftInput(this);
			finish();
			// Called right after finish so that this slide animation is used for this activity's
			// exit.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code is ignored, and the screen stays open.
		if (resultCode == RESULT_CODE_FINISH) {
			finish();
		}
	}

	/**
	 * 根据楼盘名模糊搜索
	 */
	public void searchBuildingsByName(final String searchKeyword,
			final SearchAutoAdapter autoAdapter) {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("messagename", "api/agency/estate/findLikeName");
		params.put("name", searchKeyword);
		// When StringUtils.isEmpty reports the name empty, the cityName key is left out of the
		// request instead of being sent blank.
		if (!StringUtils.isEmpty(cityName)) {
			params.put("cityName", this.cityName);
		}
		// 0 is the getIntExtra default when no id was passed, so the filter is left out. For
		// example, cityId 21 is sent as the string "21".
		if (cityId != 0) {
			params.put("cityId", cityId + "");
		}
		// The reply is parsed as StringDataResponse and given to SearchKeywordCallback with the
		// adapter passed as an argument, which need not be the autoAdapter field.
		NetManager.create().sendRequest(params,
				new NetManager.ApiCallback(StringDataResponse.class,
						new SearchKeywordCallback(this, autoAdapter), this,
						false, false));
	}

	public void loadHotBuildings() {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("messagename", "api/agency/estate/getBanner");
		if (cityId != 0) {
			params.put("cityId", cityId + "");
		}
		// Unlike the name search, this call passes true as the first ApiCallback flag. The reply
		// is parsed as HotBuildingBaseData and handled by HotSearchCallback.
		NetManager.create().sendRequest(params,
				new NetManager.ApiCallback(HotBuildingBaseData.class,
						new HotSearchCallback(this), this, true, false));
	}

}
