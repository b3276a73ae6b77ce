/*
 * Shows a city picker: the city list is fetched from the server and shown through an adapter with
 * a letter index, a search box filters it by name or pinyin, and a Baidu location client fills in
 * the current city. onCreate builds the views and starts locating, then sends the list request,
 * then wires the listeners; the list callback, text watcher and item click listeners are separate
 * classes handed this activity. Tapping the located city either restarts locating or, depending on
 * the "activity" extra, broadcasts the city, returns it to the caller, or stores it in the app and
 * opens the main screen. The back key only closes the search overlay unless the "value" extra
 * asked for a result.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.CitySortAdapter;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.model.City;
import com.alralix.hjms.model.SortedCity;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.AppConfig;
import com.alralix.hjms.util.CityLetterComparator;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.CityLetterListView;
import com.alralix.hjms.view.ListViewForScrollView;
import com.alralix.hjms.view.ShakeDialog;
import com.alralix.hjms.view.pinyin.CustomEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SelectCityActivity extends BaseActivity{

	private ListViewForScrollView cityList;
	private ListView searchList;
	private LinearLayout searchLayout;
	private LocationClient locationClient;
	/**
	 * Read only by initLocation, together with coordType, when it builds the location options.
	 */
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;//定位模式：高精度
	private String coordType = "gcj02";// 坐标类型：gcj02
	private LocationReceiver locationReceiver;
	private TextView locationText;
	private LinearLayout locationLayout;
	private CustomEditText citySearchEdit;
	private CityLetterListView letterList;
	private AppConfig pinyinHelper;
	private LinearLayout layout;
	TextView cancelText;
	CitySortAdapter cityAdapter;
	CitySortAdapter searchAdapter;
	private ArrayList<SortedCity> searchResults;
	List<SortedCity> cities;
	CityLetterComparator cityComparator;
	LinearLayout searchBgLayout;
	String sourceActivity;
	private static final String TAG = "SelectCityActivity";
	/**
	 * Stays false unless the starting intent carries "value" true. It decides whether the header
	 * back button and swipe gesture stay on, whether the back key reaches the base class, and
	 * whether a tap on the located city returns a result or launches the main screen.
	 */
	boolean returnResult;
	ShakeDialog openCityDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.select_city, 1);
		setHeaderTitle(getResources().getString(R.string.select_city));
		initViews();
		loadCityList();
		bindListeners();
	}

	private void initViews() {
		locationLayout = (LinearLayout) findTypedView(R.id.ll_location_city);
		initLocation();
		if(getIntent() != null){
			// In the "openCity" case returnResult stays false, so the check below also hides the
			// back button and turns off the gesture. The locationLayout visibility set here is
			// later overwritten by the hasOrganization check.
			if("openCity".equals(getIntent().getStringExtra("isOpenCity"))){
				locationLayout.setVisibility(View.GONE);
				showNotOpenDialog();
			}else{
				returnResult = getIntent().getBooleanExtra("value",false);
				sourceActivity = getIntent().getStringExtra("activity");
				setGestureEnabled(true);
			}
		}
		if(baseLayout.headerLeft != null && !returnResult){
			baseLayout.headerLeft.setVisibility(View.GONE);
			setGestureEnabled(false);
		}
		locationText = (TextView) findTypedView(R.id.location);
		cityList = (ListViewForScrollView) findTypedView(R.id.city_list);
		searchList = (ListView) findTypedView(R.id.city_search_list);
		citySearchEdit = (CustomEditText) findTypedView(R.id.et_search_city);
		cancelText = (TextView) findTypedView(R.id.tv_cancle);
		layout = (LinearLayout) findTypedView(R.id.ll_layout);
		searchLayout = (LinearLayout) findTypedView(R.id.ll_search_city);
		// Runs after the intent branch, so this decides the final visibility of the located-city
		// row.
		if(HjmsApp.getInstance().hasOrganization()) {
			locationLayout.setVisibility(View.GONE);
		} else {
			locationLayout.setVisibility(View.VISIBLE);
		}
		searchBgLayout = (LinearLayout) findTypedView(R.id.city_search_bg);
		letterList = (CityLetterListView) findTypedView(R.id.cityLetterListView);
		pinyinHelper = AppConfig.getInstance();
		cityComparator = new CityLetterComparator();
		cities = new ArrayList<SortedCity>();
		searchResults = new ArrayList<SortedCity>();
		Collections.sort(cities, cityComparator);
		cityAdapter = new CitySortAdapter(this, cities);
        searchAdapter = new CitySortAdapter(this,searchResults);
		cityList.setAdapter(cityAdapter);
		searchList.setAdapter(searchAdapter);
	}
	
	  /**
	   * Builds the list shown in the search results. An empty query hands back searchResults
	   * itself. Any other query keeps each city whose name contains it or whose pinyin starts with
	   * it. For example, "京" matches "北京" through indexOf. The equals test is already covered by
	   * the contains test.
	   */
	  void filterCities(String query) {
		  List<SortedCity> openCitiesFilter = new ArrayList<SortedCity>();
          if (TextUtils.isEmpty(query)) {
        	  openCitiesFilter = searchResults;
          } else {
        	  openCitiesFilter.clear();
                  for (SortedCity c : cities) {
                          String name = c.getName();
                          if (name.indexOf(query.toString()) != -1 || name.equals(query.toString())
                                          || pinyinHelper.toPinyin(name).startsWith(query.toString())) {
                        	  openCitiesFilter.add(c);
                          }
                  }
          }
          // The result is sorted with the same comparator as the main list before the adapter
          // receives it.
          Collections.sort(openCitiesFilter, cityComparator);
          searchAdapter.update(openCitiesFilter);
  }
	  
	/**
	 * Only sends the request; the parsed StringDataResponse goes to SelectCityListCallback.
	 */
	private void loadCityList(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/estate/findCityList");
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(StringDataResponse.class, new SelectCityListCallback(this), this, false,false));
	}
	private void bindListeners() {
		letterList.setOnTouchingLetterChangedListener(new LetterSelectListener());
		citySearchEdit.setOnClickListener(new SelectCityOpenClickListener(this));
		citySearchEdit.addTextChangedListener(new SelectCityTextWatcher(this));
		cityList.setOnItemClickListener(new SelectCityItemClickListener(this));
		searchList.setOnItemClickListener(new SearchCityItemClickListener(this));
		locationText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	/**
	 * Copies name, id and coordinates into a new SortedCity. The sort letter is the upper-cased
	 * first character of the name's pinyin, for example "S" for a pinyin starting "shang". Any
	 * character outside A–Z becomes "#". The pinyin must not be empty, since substring(0, 1)
	 * throws on an empty string.
	 */
	List<SortedCity> toCityModels(List<City> sourceCities) {
		List<SortedCity> cities = new ArrayList<SortedCity>();
		for(int i=0; i<sourceCities.size(); i++){
			SortedCity c = new SortedCity();
			c.setName(sourceCities.get(i).getName());
			c.setCityId(sourceCities.get(i).getCityId());
			c.setLatitude(sourceCities.get(i).getLatitude());
			c.setLongitude(sourceCities.get(i).getLongitude());
			String firstLetter = pinyinHelper.toPinyin(sourceCities.get(i)
					.getName()).substring(0, 1).toUpperCase();
			if (firstLetter.matches("[A-Z]")) {
				c.setSortLetters(firstLetter.toUpperCase());
			} else {
				c.setSortLetters("#");
			}
			cities.add(c);
		}
		return cities;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Stops the client and removes the receiver before the base teardown, so no later fix reaches
	 * this activity's views.
	 */
	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationReceiver);
		}
		super.onDestroy();
	}

	/**
	 * For the back key when no result is expected, super.onKeyDown is skipped and false is
	 * returned. The only effect is closing the search overlay and keyboard, if the cancel text is
	 * showing. Every other key goes to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if(keyCode == event.KEYCODE_BACK){
			if(returnResult){
				result = super.onKeyDown(keyCode, event);
			}else{
				if(cancelText.getVisibility() == View.VISIBLE){
					searchBgLayout.setVisibility(View.GONE);
					cancelText.setVisibility(View.GONE);
					ToastUtil.hideSoftInput(this);
				}
			}
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}
	
    private class LetterSelectListener implements CityLetterListView.OnTouchingLetterChangedListener{

		@Override
		public void onTouchingLetterChanged(String letter) {
			// getPositionForSection returns -1 when no city has that letter, and then the list is
			// not scrolled.
			int position = cityAdapter.getPositionForSection(letter.charAt(0));
			if (position != -1) {
				cityList.setSelection(position);
			}
		}
    	
    }
    
    @Override
	public void onClick(View v) {//定位城市的跳转
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_cancle:
			searchBgLayout.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			ToastUtil.hideSoftInput(this);
			break;
		case R.id.location:
			String city = locationText.getText().toString();
			// While the text still shows the failure or placeholder string there is no city to
			// use, so locating is started again.
			if(getString(R.string.location_fail).equals(city) || getString(R.string.location_here).equals(city)){
				locationClient.start();
			} else if ("housefragment".equals(sourceActivity)) {// 房源过来的放回当前定位的城市
				int id = 0;
				for (int i = 0; i < cities.size(); i++) {
					if (city.contains(cities.get(i).getName())) {
						id = cities.get(i).getCityId();
						if (app.getUserData().getUser().getOrg().getId() == 0) {
							app.setCityName("");
							app.setCityLatitude(cities.get(i).getLatitude());
							app.setCityLongitude(cities.get(i).getLongitude());
							app.setSelectCity(city);
							app.setSelectCityId(id);
						}
						break;
					}
				}
				Intent intent = new Intent();
				intent.putExtra("cityId", id);
				intent.putExtra("cityName", city);
				intent.setAction("cn.abel.action.broadcast");
				sendBroadcast(intent);
				// Every activity except login is closed, and login is finished too, so the next
				// screen comes from the broadcast receiver.
				app.finishActivitiesExceptLogin();
				if (LoginActivity.getInstance() != null) {
					LoginActivity.getInstance().finish();
				}
			} else if ("houseAroundActivity".equals(sourceActivity)) {
				Intent intent = new Intent(this,HouseAroundActivity.class);
				for (int i = 0; i < cities.size(); i++) {
					if (city.contains(cities.get(i).getName())) {
						intent.putExtra("cityId", cities.get(i).getCityId());
						intent.putExtra("cityName", cities.get(i).getName());
						intent.putExtra("cityLatitude", cities.get(i).getLatitude());
						intent.putExtra("cityLongitude", cities.get(i).getLongitude());
						setResult(402,intent);
						finish();
						break;
					}
				}
			}else{
				// The selected city name is stored even when no list entry matches. Coordinates
				// and id are updated only on a match.
				app.setCityName("");
				app.setSelectCity(city);
				for(int i=0; i<cities.size(); i++){
					if(city.contains(cities.get(i).getName())){
						app.setCityLatitude(cities.get(i).getLatitude());
						app.setCityLongitude(cities.get(i).getLongitude());
						app.setSelectCity(city);
						app.setSelectCityId(cities.get(i).getCityId());
						break;
					}
				}
				Intent intent = new Intent(this,MainActivity.class);
				// A caller that asked for a result gets RESULT_CANCELED with "value" true instead
				// of a new MainActivity.
				if(returnResult){
					intent.putExtra("value",true);
					setResult(RESULT_CANCELED,intent);
				}else{
					launch(intent);
				}
				app.finishActivitiesExceptLogin();
				if(LoginActivity.getInstance()!=null){
					LoginActivity.getInstance().finish();
				}
			}
			break;
		default:
			break;
		}
	}
    
	/**
	 * On a non-null fix the client is stopped at once, so the 5000 ms scan span only repeats
	 * attempts until the first fix arrives. A city name without the trailing "市" gets one, for
	 * example "上海" becomes "上海市". An empty city name leaves the text unchanged.
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation loc) {
			if (loc != null) {
				locationClient.stop();
				if (loc.hasAddr()) {
					HjmsApp.getInstance().setLongitude(loc.getLatitude());
					HjmsApp.getInstance().setLatitude(loc.getLongitude());
					String curLocation = loc.getCity();
					if (!TextUtils.isEmpty(curLocation)) {
						if(!"市".equals(curLocation.substring(curLocation.length()-1, curLocation.length()))){
							curLocation += "市";
						}
						app.setLocalCity(curLocation);
						locationText.setText(curLocation);
					}
				} else {
					locationText.setText(getString(R.string.location_fail));
				}
			}
		}
	}
	
	/**
	 * Address data is requested so that getCity has a value in the receiver. The listener is
	 * registered before start so the first fix is not missed. This runs from initViews, so
	 * locating begins before the city list has loaded.
	 */
	private void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationReceiver = new LocationReceiver();
		locationClient.registerLocationListener(locationReceiver);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * The dialog cannot be dismissed by touching outside it and has one labelled button.
	 * SelectCityDialogListener handles the button.
	 */
	private void showNotOpenDialog() {
		openCityDialog = new ShakeDialog(context, R.layout.normal_dialog,new SelectCityDialogListener(this));
		openCityDialog.setDismissible(false);
		openCityDialog.setTextSizes(18, 18, 18);
		openCityDialog.setTitleText(null);
		openCityDialog.setContentText("您当前定位的城市暂未开通魔售，请选择已开通功能城市");
		openCityDialog.setButtonTexts("我知道了", "");
		openCityDialog.show();
	}
    
    
}
