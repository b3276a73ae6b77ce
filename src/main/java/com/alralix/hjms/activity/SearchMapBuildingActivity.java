/*
 * Lets the user search buildings by name in the same way as the plain search screen. onCreate
 * reads the city name and id from the Intent, binds the views, requests the hot-building list, and
 * after 600 ms runs a soft-input task on a timer thread. Text changes, list taps and keyboard
 * actions go to the SearchMap listener classes, each given this activity. Name-search replies
 * reach SearchMapKeySearchCallback together with the keyword that produced them and the target
 * adapter, and the hot-list reply reaches SearchMapBannerCallback.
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

public class SearchMapBuildingActivity extends BaseActivity implements
		OnClickListener {
	private static final int RESULT_CODE_MAP_SEARCH = 1977;
	private int currentPage = 1;
	private PopupWindow popupWindow;
	private View popupView;
	private Long estateId;
	private View emptyView = null;
	private String cityName;
	private int cityId;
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
	private TextView hintView;
	String selectedCity;

	/**
	 * Built by a field initializer, so it already exists when initListeners attaches it in
	 * onCreate.
	 */
	private TextWatcher searchTextWatcher = new SearchMapTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main_layout);
		// Must run before loadHotBuildings, because cityId decides whether that request carries
		// the city filter.
		initIntentData();
		initViews();
		// Depends on the fields set in initViews. Calling it earlier would dereference null views.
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
		autoListView.setOnItemClickListener(new SearchMapItemClickListener(this));
		searchEditText.setOnEditorActionListener(new SearchMapEditorActionListener(this));
	}

	private void scheduleDelayedStart() {
		final Timer timer = new Timer();
		final TimerTask showSoftInputTask = new ShowSoftInputTask(this);
		// Runs once after 600 ms on the Timer's background thread. The finally block cancels the
		// timer so its thread stops even if the task throws.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					showSoftInputTask.run();
				} finally {
					timer.cancel();
				}
			}
		}, 600);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the back view id is handled; other clicks get just BaseActivity's handling.
		switch (v.getId()) {
		case R.id.iv_back:
			ToastUtil.hideSoftInput(this);
			finish();
			// Placed right after finish so that the slide animation applies to this screen's exit.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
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
		// The cityName key is sent only when StringUtils.isEmpty reports the name as non-empty.
		if (!StringUtils.isEmpty(cityName)) {
			params.put("cityName", this.cityName);
		}
		// 0 is what getIntExtra returns when no id was passed, so it means no filter. For example,
		// cityId 5 is sent as "5".
		if (cityId != 0) {
			params.put("cityId", cityId + "");
		}
		// The keyword is handed to the callback as well, so the reply handler knows which query
		// the reply answers.
		NetManager.create().sendRequest(params,
				new NetManager.ApiCallback(StringDataResponse.class,
						new SearchMapKeySearchCallback(this, searchKeyword, autoAdapter), this,
						false, false));
	}

	public void loadHotBuildings() {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("messagename", "api/agency/estate/getBanner");
		if (cityId != 0) {
			params.put("cityId", cityId + "");
		}
		// Both flags are false here, unlike the plain search screen's hot-list request. The reply
		// is parsed as HotBuildingBaseData.
		NetManager.create().sendRequest(params,
				new NetManager.ApiCallback(HotBuildingBaseData.class,
						new SearchMapBannerCallback(this), this, false, false));
	}
}
