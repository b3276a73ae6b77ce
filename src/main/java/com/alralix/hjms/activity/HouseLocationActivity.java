/*
 * Shows a property's location on a Baidu map and marks points of interest within 5000 m of it for
 * a chosen facility category. The coordinates, name, address and a mode flag come from the intent
 * extras; setupMap reads them, draws the property marker and wires up the radio group. Each radio
 * change clears the map, redraws the property marker and the user location, and then sends a
 * nearby search; onGetPoiResult draws the results. The fields searching, checkedId and searchedId
 * keep one search in flight and make sure the latest selection is the one displayed.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alralix.hjms.R;

import java.util.List;

public class HouseLocationActivity extends BaiduMapActivity implements RadioGroup.OnCheckedChangeListener, OnGetPoiSearchResultListener {
    private MapView mapView3;
    private RadioGroup facilities;
    private RadioButton busButton;
    private RadioButton subwayButton;
    private RadioButton schoolButton;
    private RadioButton hospitalButton;
    private RadioButton bankButton;
    private RadioButton shoppingButton;

    private double saleLatitude;
    private double saleLongitude;
    private String name;
    private String address;
    /**
     * Mode flag from the extras; a value of 1 shows the property info window with the marker.
     * onCheckedChanged sets it to 0, so later redraws of the property marker skip the window.
     */
    private int whichLocation;
    /**
     * Latest radio selection, updated on every change, even while a search is pending.
     */
    private int checkedId;
    private OverlayOptions markerOptions;
    private LatLng saleLatLng;
    private LinearLayout topHeader;
    private PoiSearch poiSearch;
    /**
     * True from the moment a search is sent until onGetPoiResult runs.
     */
    private boolean searching;
    /**
     * The selection the pending or last search was sent for; it is compared with checkedId when a
     * result arrives.
     */
    private int searchedId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_location);
        initViews();
        setupMap();
    }

    private void initViews(){
        mapView3 = (MapView) findTypedView(R.id.house_location_map);
        topHeader = (LinearLayout) findTypedView(R.id.top_header);
        facilities = (RadioGroup) findTypedView(R.id.facilities);
        busButton = (RadioButton) findTypedView(R.id.bus);
        bankButton = (RadioButton) findTypedView(R.id.bank);
        hospitalButton = (RadioButton) findTypedView(R.id.hospital);
        schoolButton = (RadioButton) findTypedView(R.id.school);
        shoppingButton = (RadioButton) findTypedView(R.id.shopping);
        subwayButton = (RadioButton) findTypedView(R.id.subway);
    }


    /**
     * readIntentExtras must run before addSaleMarker, which uses the saleLatLng, name and address
     * read there.
     */
    private void setupMap(){
        setGestureEnabled(false);
        initMap(mapView3);
        readIntentExtras();
        addSaleMarker();
        startLocation();
        showMyLocation();
        baiduMap.setOnMapClickListener(new HouseLocationMapClickListener(this));
        topHeader.setOnClickListener(new HouseLocationBackListener(this));
        facilities.setOnCheckedChangeListener(this);
        // When whichLocation is 1, no search starts here and only the property marker and its
        // window show until a facility is chosen. Any other value leads to busButton being checked
        // below, which goes through onCheckedChanged.
        if (whichLocation==1){
            facilities.setVisibility(View.VISIBLE);
        }else{
            facilities.setVisibility(View.VISIBLE);
            if (poiSearch==null){
                poiSearch = PoiSearch.newInstance();
                poiSearch.setOnGetPoiSearchResultListener(this);
            }
            resetMap();
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.location(saleLatLng);
            poiNearbySearchOption.radius(5000);
            poiNearbySearchOption.keyword("公交");
            // checking the bus button triggers the nearby search
            busButton.setChecked(true);
        }
    }

    /**
     * Missing coordinates default to 0. A missing "whichlocation" reads as 0 under Bundle.getInt,
     * which takes the search path in setupMap.
     */
    private void readIntentExtras(){
        Bundle bundle = getIntent().getExtras();
        saleLatitude = bundle.getDouble("saleLatitude", 0);
        saleLongitude = bundle.getDouble("saleLongitude",0);
        name = bundle.getString("name");
        address = bundle.getString("saleLocation");
        whichLocation = bundle.getInt("whichlocation");
        saleLatLng = new LatLng(saleLatitude,saleLongitude);
    }

    /**
     * 添加楼盘地图覆盖物
     */
    private void addSaleMarker(){
        // An "isMy" of 1 tags this marker as the property; search results are tagged 2 in
        // showPoiMarkers.
        Bundle bundle = new Bundle();
        bundle.putInt("isMy",1);
        bundle.putString("address",address);
        bundle.putString("name",name);
        markerOptions = addMarker(saleLatLng,R.mipmap.landmark,name,bundle);
        if (whichLocation==1){
            showHouseWindow(saleLatLng,name,address);
        }
        // Recentres on the property at zoom 15 on every call, so every reset also brings the view
        // back.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(saleLatLng).zoom(15).build());
        baiduMap.setMapStatus(u);
    }

    /**
     * Maps the checked button to a search keyword, with an empty keyword for an unknown id. For
     * example, tapping school while a bus search is pending only records school in checkedId; when
     * the bus result arrives, onGetPoiResult sees the mismatch and calls this again, which sends
     * the school search.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.checkedId = checkedId;
        // Cleared so the property info window is not shown again when resetMap redraws the
        // property marker.
        whichLocation = 0;
        // A selection made while a search is pending is searched once that search replies.
        if (!searching){
            searching= true;
            searchedId = checkedId;
            // Created lazily once and reused for later searches; onDestroy releases it.
            if (poiSearch==null){
                poiSearch = PoiSearch.newInstance();
                poiSearch.setOnGetPoiSearchResultListener(this);
            }
            // The map is cleared before the request so markers from the previous category never
            // mix with the new ones.
            resetMap();
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.location(saleLatLng);
            poiNearbySearchOption.radius(5000);
            switch (checkedId) {
                case R.id.bus:
                    poiNearbySearchOption.keyword("公交");
                    break;
                case R.id.subway:
                    poiNearbySearchOption.keyword("地铁");
                    break;
                case R.id.school:
                    poiNearbySearchOption.keyword("学校");
                    break;
                case R.id.hospital:
                    poiNearbySearchOption.keyword("医院");
                    break;
                case R.id.bank:
                    poiNearbySearchOption.keyword("银行");
                    break;
                case R.id.shopping:
                    poiNearbySearchOption.keyword("购物");
                    break;
                default:
                    poiNearbySearchOption.keyword("");
                    break;
            }
            poiSearch.searchNearby(poiNearbySearchOption);
        }

    }

    /**
     * clear removes every overlay, including the property marker, so the marker and the user
     * location are drawn again afterwards.
     */
    private void resetMap(){
        baiduMap.clear();
        addSaleMarker();
        showMyLocation();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Cleared before the early returns, so a null result or a dead activity never blocks later
        // selections.
        searching = false;
        if (result == null || !isActivityAlive(this)){
            return;
        }
        // A result for an outdated category is dropped and a search for the latest selection
        // starts instead.
        if (checkedId != searchedId){
            onCheckedChanged(facilities, checkedId);
            return;
        }

        // Any error code other than NO_ERROR shows the dialog instead of markers.
        if (result.error == SearchResult.ERRORNO.NO_ERROR){
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(saleLatLng).zoom(15).build());
            if (baiduMap!=null){
                baiduMap.setMapStatus(u);
            }
            List<PoiInfo> markers = result.getAllPoi();
            showPoiMarkers(markers);
        }else{
            showNoResultDialog();
        }

    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy and then set to null, so later checks see no live search
        // object.
        if (poiSearch!=null){
            poiSearch.destroy();
            poiSearch = null;
        }
        super.onDestroy();
    }

    /**
     * Detail and indoor searches are never sent here, so this callback and the next do nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * Draws one marker per result, with the icon chosen by checkedId. That id matches the searched
     * category, because onGetPoiResult returns early on a mismatch. The default case draws
     * nothing.
     */
    private void showPoiMarkers(List<PoiInfo> markers){

        // An empty list only changes the title; the loop then adds nothing, leaving the property
        // marker and the user location.
        if (markers.size()==0){
            showTitle("无结果");
        }
        for (int i = 0; i < markers.size(); i++) {
            PoiInfo item = markers.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("isMy",2);
            bundle.putString("address",item.address);
            switch (checkedId) {
                case R.id.bus:
                    addMarker(item.location,R.mipmap.bus_map,item.name,bundle);
                    break;
                case R.id.subway:
                    addMarker(item.location,R.mipmap.subway_map,item.name,bundle);
                    break;
                case R.id.school:
                    addMarker(item.location,R.mipmap.school_map,item.name,bundle);
                    break;
                case R.id.hospital:
                    addMarker(item.location,R.mipmap.hospital_map,item.name,bundle);
                    break;
                case R.id.bank:
                    addMarker(item.location,R.mipmap.a_bank,item.name,bundle);
                    break;
                case R.id.shopping:
                    addMarker(item.location,R.mipmap.shopping_map,item.name,bundle);
                    break;
                default:
                    break;
            }
        }
    }

}
