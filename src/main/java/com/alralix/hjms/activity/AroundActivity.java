/*
 * Lists estates outside the user's own city in a paged pull list, with a grid of those cities
 * embedded in the list view. onCreate looks up the views, requests the first estate page with a
 * loading flag, requests the city list and then binds listeners. Responses go to
 * AroundListCallback and AroundCallback. Pulling down resets to page 1 and reloads both lists;
 * pulling up asks for the next page while the last response reports more. Tapping a city opens
 * CityHouseActivity for that city.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BuildingListAdapter;
import com.alralix.hjms.adapter.house.CityGridAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.City;
import com.alralix.hjms.model.SummaryListResponse;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.MyGridView;
import com.alralix.hjms.view.XListViewAndSwipeMenuHouse;
import com.alralix.hjms.view.XListViewHouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AroundActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		XListViewAndSwipeMenuHouse.HouseListListener {
	/**
	 * 项目相关
	 */
	XListViewAndSwipeMenuHouse houseListView;
	/**
	 * Inner list inside houseListView; the count text, city grid and empty-result layout are found
	 * in it rather than in the activity layout.
	 */
	private XListViewHouse innerListView;
	TextView buildingCountView;
	ArrayList<Building> estates;
	BuildingListAdapter estateAdapter;
	MyGridView cityGridView;
	CityGridAdapter cityAdapter;
	List<City> cities;
	/**
	 * 页码
	 */
	int pageNo = 1;

	/**
	 * 无网或请求失败提示消息 layout
	 */
	LinearLayout noWifiLayout;

	/**
	 * 无消息提示 layout
	 */
	RelativeLayout noMessageLayout;

	/**
	 * Last estate list response; onLoadMore reads its page info, and while it is null no next page
	 * is requested.
	 */
	SummaryListResponse estateListResult = null;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_house_around,1);
		setHeaderTitle("邻城置业");
		initViews();
		requestEstates(false, true);
		requestCities();
		bindListeners();

	}


	private void bindListeners() {
		houseListView.setXListViewListener(this);
		noWifiLayout.setOnClickListener(this);
		cityGridView.setOnItemClickListener(this);
	}

	/**
	 * 请求城市列表
	 */
	private void requestCities()
	{
		// Offline, only the no-network layout is shown and no city request is made.
		if (!NetManager.isNetworkAvailable(this)) {
			noWifiLayout.setVisibility(View.VISIBLE);
			noMessageLayout.setVisibility(View.GONE);
		} else {
			noWifiLayout.setVisibility(View.GONE);

			HashMap<String, String> request = new HashMap<String, String>();

			request.put("messagename", "api/agency/estate/findNotOwnCityList");
			
			NetManager.create().sendRequest(request, new NetManager.ApiCallback(
					StringDataResponse.class, new AroundCallback(this), this, false, false));
		}
	}


	/**
	 * 请求项目
	 */
	private void requestEstates(final boolean loadMore, boolean showLoading)
	{
		if (!NetManager.isNetworkAvailable(this)) {
			noWifiLayout.setVisibility(View.VISIBLE);
			noMessageLayout.setVisibility(View.GONE);
			// Stops both pull indicators so an offline pull does not keep spinning.
			finishLoading();
		} else {
			noWifiLayout.setVisibility(View.GONE);

			HashMap<String, String>	request	= new HashMap<String, String>();

			request.put("messagename", "api/agency/estate/notOwnCityEstateList");
			// pageNo itself is not changed here: with pageNo 1, a follow-up request sends "2" and
			// a fresh one sends "1".
			request.put("pageNo", (loadMore ? pageNo + 1 : pageNo) + "");
			request.put("pageSize", "20");
			//存在未定位请求的情况
			if(HjmsApp.getInstance().getLongitude() != null && HjmsApp.getInstance().getLongitude() != 0){
				request.put("latitude", HjmsApp.getInstance().getLongitude()+"");
			}
			if(HjmsApp.getInstance().getLatitude() != null && HjmsApp.getInstance().getLatitude() != 0){
				request.put("longitude",HjmsApp.getInstance().getLatitude()+"");
			}
			NetManager.create().sendRequest(request, new NetManager.ApiCallback(
					SummaryListResponse.class, new AroundListCallback(this, loadMore), this, showLoading, false));
		}
	}

	private void initViews() {
		noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
		noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
		houseListView = (XListViewAndSwipeMenuHouse) findViewById(
				R.id.mXListAndSwipeMenuListView);
		innerListView = houseListView.getxListviewHouse();
		buildingCountView = (TextView) innerListView.findViewById(R.id.show_building_count);
		cityGridView = (MyGridView) innerListView.findViewById(R.id.new_grid);
		((LinearLayout) innerListView.findViewById(R.id.no_search_result)).setVisibility(View.GONE);
		((TextView) innerListView.findViewById(R.id.tv_line)).setVisibility(View.VISIBLE);
		cityGridView.setVisibility(View.VISIBLE);
		//项目列表数据与适配器
		estates = new ArrayList<Building>();
		estateAdapter = new BuildingListAdapter(this,estates);
		// Both pull-up loading and pull-down refresh are enabled on the estate list.
		houseListView.setPullLoadEnable(true);
		houseListView.setPullEnabled(true);
		houseListView.setAdapter(estateAdapter);

		cities = new ArrayList<>();
		cityAdapter = new CityGridAdapter(this, cities);
		cityGridView.setAdapter(cityAdapter);
	}

	@Override
	public void onRefresh() {
		// Pulling down restarts at page 1 and refreshes the city grid too.
		pageNo = 1;
		requestEstates(false,false);
		requestCities();
	}

	@Override
	public void onLoadMore() {
		if (estateListResult != null && hasMorePages(estateListResult.getPage())) {
			requestEstates(true, false);
		} else {
			houseListView.stopLoadMore();
			// Once a response exists, the last page has been reached, so pull-up is turned off;
			// with no response yet it stays enabled for another try.
			if (estateListResult != null) {
				houseListView.setPullLoadEnable(false);
			}
		}
	}

	final void finishLoading() {
		houseListView.stopRefresh();
		houseListView.stopLoadMore();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.no_wifi_refresh_layout:
				// Retrying from the no-network layout reloads only the estates, with the loading
				// flag set; the cities are fetched again only on pull-down.
				requestEstates(false,true);
				break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CityHouseActivity.class);
		// This listener is set only on the city grid, so position indexes cities, the list given
		// to the grid adapter.
		intent.putExtra("cityId", cities.get(position).getCityId());
		intent.putExtra("cityName", cities.get(position).getName());
		launch(intent);
	}
}
