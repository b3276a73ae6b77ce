/*
 * Lists the estates of one city, given by the cityId and cityName intent extras, 20 per page, with
 * pull-down refresh and pull-up load-more. loadEstates either shows the no-network layout or
 * requests a page, adding location only when the app holds non-zero coordinates. CityHouseCallback
 * receives the result together with whether it was a load-more. This class only ever resets pageNo
 * to 1, and pageInfo, the last page info received, decides whether load-more may go on.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.XListViewAndSwipeMenuHouse;
import com.alralix.hjms.view.XListViewHouse;

import java.util.ArrayList;
import java.util.HashMap;

public class CityHouseActivity extends BaseActivity implements XListViewAndSwipeMenuHouse.HouseListListener {
	/**
	 * 0 when the extra is missing, and still sent to the server as "0".
	 */
	private int cityId;
	private String cityName;
	
	XListViewAndSwipeMenuHouse listView;
	private XListViewHouse houseListView;
	TextView buildingCountView;
	ArrayList<Building> estates;
	BuildingListAdapter adapter;
	
	LinearLayout noWifiLayout;
	RelativeLayout noMessageLayout;
	

	int pageNo = 1;
	/**
	 * Null until a response sets it; onLoadMore treats null the same as having no more pages.
	 */
	SummaryListResponse pageInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayout(R.layout.activity_house_around, 1);
		// Must come before setHeaderTitle, which uses cityName.
		readIntentExtras();
		setHeaderTitle(cityName);
		initViews();
		loadEstates(false); // 加载楼盘列表
		this.setListeners();
	}
	
	
	private void setListeners() {
		listView.setXListViewListener(this);
		noWifiLayout.setOnClickListener(this);
	}
	
	
	/**
	 * pageNo is not changed here; a load-more asks for the page after it. loadMore also tells the
	 * callback how to treat the result.
	 */
	private void loadEstates(final boolean loadMore) {

		if (!NetManager.isNetworkAvailable(this)) {
			
			// 显示无网络重试布局
			noWifiLayout.setVisibility(View.VISIBLE);
			noMessageLayout.setVisibility(View.GONE);
			// Ends any pull-to-refresh or load-more still in progress, since no request will be
			// sent to end it.
			stopLoading();
			
		} else {
			noWifiLayout.setVisibility(View.GONE);

			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("messagename", "api/agency/estate/findEstateList");
			// With pageNo 1, a refresh asks for "1" and a load-more asks for "2".
			params.put("pageNo", (loadMore ? pageNo + 1 : pageNo) + "");
			params.put("pageSize", "20");
			params.put("cityId", cityId + "");
			// Each coordinate is sent only when the app holds it and it is not 0.0; zero counts as
			// no location.
			if (HjmsApp.getInstance().getLongitude() != null && HjmsApp.getInstance().getLongitude().doubleValue() != 0.0) {
				params.put("latitude", HjmsApp.getInstance().getLongitude() + "");
			}
			if (HjmsApp.getInstance().getLatitude() != null && HjmsApp.getInstance().getLatitude().doubleValue() != 0.0) {
				params.put("longitude", HjmsApp.getInstance().getLatitude() + "");
			}
			NetManager.create().sendRequest(
					params,
					new NetManager.ApiCallback(SummaryListResponse.class,
							new CityHouseCallback(this, loadMore), this, true,
							false));
		}
	}
	
	private void initViews() {
		noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
		noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
		
		listView = (XListViewAndSwipeMenuHouse) findViewById(R.id.mXListAndSwipeMenuListView);
		// The count view and the no-result layout live inside the inner XListViewHouse, so they
		// are looked up through it rather than through the activity.
		houseListView = listView.getxListviewHouse();
		buildingCountView = (TextView) houseListView.findViewById(R.id.show_building_count);
		LinearLayout noSearchResultLayout = (LinearLayout) houseListView.findViewById(R.id.no_search_result);
		noSearchResultLayout.setVisibility(View.GONE);

		// Starts empty, and the adapter is bound to this same list object.
		estates = new ArrayList<Building>();
		adapter = new BuildingListAdapter(this, estates);

		listView.setPullLoadEnable(true); //上拉加载功能
		listView.setPullEnabled(true);   //下拉刷新
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from page 1 and asks with loadMore false.
		pageNo = 1;
		loadEstates(false);
	}

	@Override
	public void onLoadMore() {
		// A null pageInfo means no page has loaded yet, so load-more stops and is disabled, just
		// as on the last page.
		if (pageInfo != null && hasMorePages(pageInfo.getPage())) {
			loadEstates(true);
		} else {
			listView.stopLoadMore();
			listView.setPullLoadEnable(false);
		}
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.no_wifi_refresh_layout:
			// 点击加载
			loadEstates(false);
			break;
		default:
			break;
		}
	}
	
	
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		cityName = intent.getStringExtra("cityName");
		cityId = intent.getIntExtra("cityId", 0);
	}

	
}
